/*
 * Wraps a native notifier built around a ComlibCallbackListener and follows the listener's
 * ownership rules: swigCMemOwn decides whether delete frees the native object, and Success and
 * Error run native code unless a subclass overrides them.
 */
package com.bosch.de.tt.comlib;

public class ComlibCallbackNotifier {
    /**
     * Native address; zero once delete has run.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ComlibCallbackNotifier(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ComlibCallbackNotifier obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Throws when Java does not own the object; otherwise clears the flag first, so the following
     * delete only zeroes the address, and returns the old address for the new owner.
     */
    public static long swigRelease(ComlibCallbackNotifier obj) {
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

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ComLibJNI.delete_ComlibCallbackNotifier(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void Success(String responseId) {
        if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Success(swigCPtr, this, responseId);
        else ComLibJNI.ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(swigCPtr, this, responseId);
    }

    public void Error(String responseId) {
        if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Error(swigCPtr, this, responseId);
        else ComLibJNI.ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(swigCPtr, this, responseId);
    }

    /**
     * The listener goes in as address plus wrapper; this notifier then owns its native object and
     * connects as a director so native Success and Error calls reach this Java object.
     */
    public ComlibCallbackNotifier(ComlibCallbackListener listener) {
        this(ComLibJNI.new_ComlibCallbackNotifier(ComlibCallbackListener.getCPtr(listener), listener), true);
        ComLibJNI.ComlibCallbackNotifier_director_connect(this, swigCPtr, true, true);
    }

    /**
     * Clearing ownership before delete leaves the native object alive and only zeroes the stored
     * address.
     */
    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, true);
    }

}
