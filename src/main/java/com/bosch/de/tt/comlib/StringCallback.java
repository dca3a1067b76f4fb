/*
 * Wraps a native string callback whose handle method native code can route to Java overrides,
 * using the same owned-address scheme as the listener and notifier wrappers.
 */
package com.bosch.de.tt.comlib;

public class StringCallback {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(StringCallback obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public static long swigRelease(StringCallback obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn)
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    /**
     * Frees the native object only while owned; either way it zeroes the address, so repeat calls
     * and a later finalize do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ComLibJNI.delete_StringCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Calls StringCallback_handle whatever the runtime class is, since no explicit variant exists
     * for this type.
     */
    public void handle(String String) {
        ComLibJNI.StringCallback_handle(swigCPtr, this, String);
    }

    public StringCallback() {
        this(ComLibJNI.new_StringCallback(), true);
        ComLibJNI.StringCallback_director_connect(this, swigCPtr, true, true);
    }

    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ComLibJNI.StringCallback_change_ownership(this, swigCPtr, false);
    }

    /**
     * Returns ownership to Java, so a later delete or finalize frees the native object.
     */
    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ComLibJNI.StringCallback_change_ownership(this, swigCPtr, true);
    }

}
