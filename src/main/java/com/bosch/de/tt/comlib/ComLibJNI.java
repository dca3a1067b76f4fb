/*
 * Declares the static native entry points that connect Java to a native library, plus static
 * methods that native code calls back. Native objects travel as a long address, usually next to
 * their Java wrapper, and wrappers such as ComlibCallbackNotifier hold those addresses and call
 * the create, delete and ownership functions declared here. Calls from native code arrive at the
 * SwigDirector_ methods, which forward to overridable wrapper methods so subclass overrides
 * receive them. Class initialisation runs swig_module_init, so the native library must already be
 * loaded when this class is first used, or that call fails with UnsatisfiedLinkError.
 */
package com.bosch.de.tt.comlib;

public class ComLibJNI {
    /**
     * Each getter fetches one service-type number from native code; Java keeps no copy, so callers
     * must read it at run time rather than hard-code it.
     */
    public final static native int SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS_get();

    public final static native int SERVICE_TYPE_POINTT_HTTPS_get();

    public final static native int SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS_get();

    public final static native int SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS_get();

    public final static native int SERVICE_TYPE_REST_AUTO_get();

    public final static native int SERVICE_TYPE_GSERVICE_ALARM_get();

    public final static native int SERVICE_TYPE_GSERVICE_TARIFF_get();

    public final static native int SERVICE_TYPE_RW_REST_AUTO_get();

    public final static native int SERVICE_TYPE_RRC2_REST_OVER_HTTPS_get();

    public final static native int SERVICE_TYPE_RW_REST_OVER_XMPP_get();

    public final static native int SERVICE_TYPE_GSERVICE_PROF_get();

    public final static native int SERVICE_TYPE_REST_OVER_XMPP_TLS_get();

    public final static native int SERVICE_TYPE_REST_OVER_HTTPS_get();

    public final static native int SERVICE_TYPE_REST_OVER_HTTP_get();

    public final static native int SERVICE_TYPE_RW_REST_OVER_HTTPS_get();

    public final static native int SERVICE_TYPE_RRC2_REST_OVER_HTTP_get();

    public final static native int SERVICE_TYPE_RW_REST_OVER_HTTP_get();

    public final static native int SERVICE_TYPE_RRC2_REST_OVER_XMPP_get();

    public final static native int SERVICE_TYPE_RW_REST_OVER_XMPP_TLS_get();

    public final static native int SERVICE_TYPE_GSERVICE_ALARM_TLS_get();

    public final static native int SERVICE_TYPE_GSERVICE_OVER_XMPP_get();

    public final static native int SERVICE_TYPE_I_COM_WIFI_AUTO_get();

    public final static native int SERVICE_TYPE_TLS_REST_AUTO_get();

    public final static native int SERVICE_TYPE_GSERVICE_PROF_TLS_get();

    public final static native int SERVICE_TYPE_RRC2_REST_AUTO_get();

    public final static native int SERVICE_TYPE_GSERVICE_TARIFF_TLS_get();

    /**
     * Getter and setter pairs for the fields of a native userdata_t record follow; the long is the
     * record's address, the second argument its Java wrapper, and each setter takes the new value
     * last.
     */
    public final static native String userdata_t_gatewayId_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_gatewayId_set(long jarg1, userdata_t jarg1_, String jarg2);

    public final static native String userdata_t_serverHost_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_serverHost_set(long jarg1, userdata_t jarg1_, String jarg2);

    public final static native String userdata_t_userAgent_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_userAgent_set(long jarg1, userdata_t jarg1_, String jarg2);

    public final static native String userdata_t_gatewayPassword_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_gatewayPassword_set(long jarg1, userdata_t jarg1_, String jarg2);

    public final static native boolean userdata_t_useSecureCommunication_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_useSecureCommunication_set(long jarg1, userdata_t jarg1_, boolean jarg2);

    public final static native String userdata_t_jumpHost_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_jumpHost_set(long jarg1, userdata_t jarg1_, String jarg2);

    public final static native String userdata_t_userPassword_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_userPassword_set(long jarg1, userdata_t jarg1_, String jarg2);

    /**
     * jumpHostPort crosses as a String, so a port number must be turned into text before it is
     * set.
     */
    public final static native String userdata_t_jumpHostPort_get(long jarg1, userdata_t jarg1_);

    public final static native void userdata_t_jumpHostPort_set(long jarg1, userdata_t jarg1_, String jarg2);

    /**
     * Creates a native userdata_t and returns its address; that address is valid only until it is
     * passed to delete_userdata_t and must not be used after that.
     */
    public final static native long new_userdata_t();

    public final static native void delete_userdata_t(long jarg1);

    /**
     * Allocates the native listener; the wrapper's no-argument constructor follows this at once
     * with ComlibCallbackListener_director_connect so native calls can reach the Java object.
     */
    public final static native long new_ComlibCallbackListener();

    public final static native void ComlibCallbackListener_OnSuccess(long jarg1, ComlibCallbackListener jarg1_, String jarg2);

    /**
     * The wrapper picks the SwigExplicit form when its runtime class is a subclass; it runs the
     * native base behaviour directly, so an override that calls super does not loop back into
     * itself through the director.
     */
    public final static native void ComlibCallbackListener_OnSuccessSwigExplicitComlibCallbackListener(long jarg1, ComlibCallbackListener jarg1_, String jarg2);

    public final static native void ComlibCallbackListener_OnError(long jarg1, ComlibCallbackListener jarg1_, String jarg2);

    public final static native void ComlibCallbackListener_OnErrorSwigExplicitComlibCallbackListener(long jarg1, ComlibCallbackListener jarg1_, String jarg2);

    public final static native void delete_ComlibCallbackListener(long jarg1);

    /**
     * Links the Java object to its native counterpart for callbacks; every caller in this document
     * passes true for both mem_own and weak_global.
     */
    public final static native void ComlibCallbackListener_director_connect(ComlibCallbackListener obj, long cptr, boolean mem_own, boolean weak_global);

    /**
     * take_or_release true hands ownership to Java, false to native code; the wrapper sets its own
     * swigCMemOwn flag before calling this.
     */
    public final static native void ComlibCallbackListener_change_ownership(ComlibCallbackListener obj, long cptr, boolean take_or_release);

    /**
     * Builds a native notifier around a listener; a null listener arrives as address 0 because
     * getCPtr maps null to 0.
     */
    public final static native long new_ComlibCallbackNotifier(long jarg1, ComlibCallbackListener jarg1_);

    public final static native void ComlibCallbackNotifier_Success(long jarg1, ComlibCallbackNotifier jarg1_, String jarg2);

    public final static native void ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(long jarg1, ComlibCallbackNotifier jarg1_, String jarg2);

    public final static native void ComlibCallbackNotifier_Error(long jarg1, ComlibCallbackNotifier jarg1_, String jarg2);

    public final static native void ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(long jarg1, ComlibCallbackNotifier jarg1_, String jarg2);

    public final static native void delete_ComlibCallbackNotifier(long jarg1);

    public final static native void ComlibCallbackNotifier_director_connect(ComlibCallbackNotifier obj, long cptr, boolean mem_own, boolean weak_global);

    public final static native void ComlibCallbackNotifier_change_ownership(ComlibCallbackNotifier obj, long cptr, boolean take_or_release);

    /**
     * StringCallback has a single handle entry and no SwigExplicit form, unlike the two callback
     * types above.
     */
    public final static native long new_StringCallback();

    public final static native void StringCallback_handle(long jarg1, StringCallback jarg1_, String jarg2);

    public final static native void delete_StringCallback(long jarg1);

    public final static native void StringCallback_director_connect(StringCallback obj, long cptr, boolean mem_own, boolean weak_global);

    public final static native void StringCallback_change_ownership(StringCallback obj, long cptr, boolean take_or_release);

    /**
     * The __SWIG_0 and __SWIG_1 suffixes separate overloads: the first takes a StringCallback, the
     * second only the String; MDNSNetworkServiceLost splits the same way.
     */
    public final static native void MDNSNetworkServiceFound__SWIG_0(String jarg1, long jarg2, StringCallback jarg2_);

    public final static native void MDNSNetworkServiceFound__SWIG_1(String jarg1);

  public final static native boolean RegisterMDNSGatewayEventCallback(long jarg1, StringCallback jarg1_);

  public final static native boolean UnregisterMDNSGatewayEventCallback(long jarg1, StringCallback jarg1_);

    public final static native void MDNSNetworkServiceLost__SWIG_0(String jarg1, long jarg2, StringCallback jarg2_);

    public final static native void MDNSNetworkServiceLost__SWIG_1(String jarg1);

    /**
     * The operations from here return void; where a ComlibCallbackNotifier is passed, that
     * notifier is the only channel shown for a result.
     */
    public final static native void GetAvailableGateways(long jarg1, ComlibCallbackNotifier jarg1_);

    public final static native void Init(long jarg1, ComlibCallbackNotifier jarg1_);

    public final static native void ConfigureAsJSON(String jarg1, long jarg2, ComlibCallbackNotifier jarg2_);

    public final static native void GetConfigurationAsJSON(long jarg1, ComlibCallbackNotifier jarg1_);

    public final static native void OnConnectionChange(String jarg1, long jarg2, ComlibCallbackNotifier jarg2_);

    public final static native void Head(long jarg1, userdata_t jarg1_, long jarg2, ComlibCallbackNotifier jarg2_, int jarg3);

    /**
     * Get and Delete take a leading String, a userdata_t record, a notifier and a trailing int;
     * PutJSONToURI and PostJSONToURI add a second String before the notifier.
     */
    public final static native void GetJSONFromURI(String jarg1, long jarg2, userdata_t jarg2_, long jarg3, ComlibCallbackNotifier jarg3_, int jarg4);

    public final static native void PutJSONToURI(String jarg1, long jarg2, userdata_t jarg2_, String jarg3, long jarg4, ComlibCallbackNotifier jarg4_, int jarg5);

    public final static native void PostJSONToURI(String jarg1, long jarg2, userdata_t jarg2_, String jarg3, long jarg4, ComlibCallbackNotifier jarg4_, int jarg5);

    public final static native void DeleteJSONFromURI(String jarg1, long jarg2, userdata_t jarg2_, long jarg3, ComlibCallbackNotifier jarg3_, int jarg4);

    public final static native void GetConnectionInformation(long jarg1, userdata_t jarg1_, int jarg2, long jarg3, ComlibCallbackNotifier jarg3_);

    /**
     * This form takes no notifier; Disconnect__SWIG_1 adds one, and Destroy, like this form, has
     * none.
     */
    public final static native void Disconnect__SWIG_0(long jarg1, userdata_t jarg1_, int jarg2);

    public final static native void Disconnect__SWIG_1(long jarg1, userdata_t jarg1_, long jarg2, ComlibCallbackNotifier jarg2_, int jarg3);

    public final static native void Destroy(long jarg1, userdata_t jarg1_, int jarg2);

    public final static native String GetComLibVersion();

    public final static native String GetChangeset();

    public final static native String GetBuildTimeStamp();

    /**
     * Native code enters here; the call is virtual, so a subclass override of Success receives it,
     * and the other SwigDirector_ methods below forward the same way.
     */
    public static void SwigDirector_ComlibCallbackNotifier_Success(ComlibCallbackNotifier jself, String jarg1) {
        jself.Success(jarg1);
    }

    public static void SwigDirector_ComlibCallbackNotifier_Error(ComlibCallbackNotifier jself, String jarg1) {
        jself.Error(jarg1);
    }

    public static void SwigDirector_ComlibCallbackListener_OnSuccess(ComlibCallbackListener jself, String jarg1) {
        jself.OnSuccess(jarg1);
    }

    public static void SwigDirector_ComlibCallbackListener_OnError(ComlibCallbackListener jself, String jarg1) {
        jself.OnError(jarg1);
    }

    public static void SwigDirector_StringCallback_handle(StringCallback jself, String jarg1) {
        jself.handle(jarg1);
    }

    /**
     * Runs native-side setup for this module; the static block below calls it once, when the class
     * is initialised.
     */
    private final static native void swig_module_init();

    static {
        swig_module_init();
    }
}
