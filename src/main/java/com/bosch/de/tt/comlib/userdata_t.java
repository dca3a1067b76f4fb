/*
 * Java handle to a native userdata_t: it holds the native pointer and whether this object owns
 * that memory. The public constructor allocates a new native struct and owns it. delete frees
 * owned memory at most once and zeroes the pointer. finalize calls delete, so owned memory is
 * freed on collection if it wasn't freed earlier. The setters write straight into the native
 * fields through the pointer.
 */
package com.bosch.de.tt.comlib;

/**
 * The credentials and addresses of one gateway connection, held by the native library.
 */
public class userdata_t {
    private transient long swigCPtr;
    /**
     * Only an owning handle frees the native memory; the protected constructor lets a wrapper over
     * memory owned elsewhere pass false.
     */
    protected transient boolean swigCMemOwn;

    public userdata_t() {
        this(ComLibJNI.new_userdata_t(), true);
    }

    protected userdata_t(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(userdata_t obj) {
        // A null handle reaches native code as pointer 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the native free and the method is synchronized, so a
                // second call, or finalize after an explicit delete, never frees twice.
                swigCMemOwn = false;
                ComLibJNI.delete_userdata_t(swigCPtr);
            }
            // Zeroed for non-owning handles too, so getCPtr returns 0 after delete.
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public void setGatewayId(String value) {
        // The setters use swigCPtr as it is, so they are meant for use before delete.
        ComLibJNI.userdata_t_gatewayId_set(swigCPtr, this, value);
    }

    public void setGatewayPassword(String value) {
        ComLibJNI.userdata_t_gatewayPassword_set(swigCPtr, this, value);
    }

    public void setUserAgent(String value) {
        ComLibJNI.userdata_t_userAgent_set(swigCPtr, this, value);
    }

    public void setUserPassword(String value) {
        ComLibJNI.userdata_t_userPassword_set(swigCPtr, this, value);
    }

    public void setServerHost(String value) {
        ComLibJNI.userdata_t_serverHost_set(swigCPtr, this, value);
    }

    public void setJumpHost(String value) {
        ComLibJNI.userdata_t_jumpHost_set(swigCPtr, this, value);
    }

    public void setJumpHostPort(String value) {
        ComLibJNI.userdata_t_jumpHostPort_set(swigCPtr, this, value);
    }

    public void setUseSecureCommunication(boolean value) {
        ComLibJNI.userdata_t_useSecureCommunication_set(swigCPtr, this, value);
    }
}
