/*
 * Wraps a native callback listener, storing its address and whether Java owns it; delete frees it
 * at most once, and the no-argument constructor links the object so native code can call OnSuccess
 * and OnError, including subclass overrides.
 */
package com.bosch.de.tt.comlib;

public class ComlibCallbackListener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ComlibCallbackListener(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ComlibCallbackListener obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native object to a new owner: throws unless Java owns it, clears ownership before
     * delete so nothing is freed, and returns the address, or 0 for null.
     */
    public static long swigRelease(ComlibCallbackListener obj) {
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
     * Frees the native object only while owned and always zeroes the address, so later calls,
     * including finalize, do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ComLibJNI.delete_ComlibCallbackListener(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void OnSuccess(String responseId) {
        // An exact ComlibCallbackListener calls the plain native method; a subclass takes the
        // explicit path, so super.OnSuccess ends in native code.
        if (getClass() == ComlibCallbackListener.class) ComLibJNI.ComlibCallbackListener_OnSuccess(swigCPtr, this, responseId);
        else ComLibJNI.ComlibCallbackListener_OnSuccessSwigExplicitComlibCallbackListener(swigCPtr, this, responseId);
    }

    public void OnError(String responseId) {
        if (getClass() == ComlibCallbackListener.class) ComLibJNI.ComlibCallbackListener_OnError(swigCPtr, this, responseId);
        else ComLibJNI.ComlibCallbackListener_OnErrorSwigExplicitComlibCallbackListener(swigCPtr, this, responseId);
    }

    public ComlibCallbackListener() {
        this(ComLibJNI.new_ComlibCallbackListener(), true);
        ComLibJNI.ComlibCallbackListener_director_connect(this, swigCPtr, true, true);
    }

    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ComLibJNI.ComlibCallbackListener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ComLibJNI.ComlibCallbackListener_change_ownership(this, swigCPtr, true);
    }

}
