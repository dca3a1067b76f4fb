/*
 * Static entry points to the native gateway library, each handing its arguments to the matching
 * ComLibJNI function. Objects are passed both as the native pointer from getCPtr and as the Java
 * object itself. This keeps the Java object reachable while the native call holds its pointer.
 * Enums are passed as their swigValue. Requests return nothing and answer through the notifier
 * passed in.
 */
package com.bosch.de.tt.comlib;

/**
 * The gateway library's functions. A request ends with the notifier's Success or Error, carrying
 * the gateway's answer as {"code", "response", "body"}.
 */
public class ComLib {

    public static void Init(ComlibCallbackNotifier notifier) {
        ComLibJNI.Init(ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    /**
     * The JSON is passed on unchanged; GetConfigurationAsJSON reads the configuration back through
     * its notifier.
     */
    public static void ConfigureAsJSON(String json, ComlibCallbackNotifier notifier) {
        ComLibJNI.ConfigureAsJSON(json, ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    public static void GetConfigurationAsJSON(ComlibCallbackNotifier notifier) {
        ComLibJNI.GetConfigurationAsJSON(ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    public static void GetAvailableGateways(ComlibCallbackNotifier notifier) {
        ComLibJNI.GetAvailableGateways(ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    public static void OnConnectionChange(String message, ComlibCallbackNotifier notifier) {
        ComLibJNI.OnConnectionChange(message, ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    /**
     * This getter and the next two return their strings directly, with no notifier.
     */
    public static String GetComLibVersion() {
        return ComLibJNI.GetComLibVersion();
    }

    public static String GetChangeset() {
        return ComLibJNI.GetChangeset();
    }

    public static String GetBuildTimeStamp() {
        return ComLibJNI.GetBuildTimeStamp();
    }

    /**
     * Returns the native side's boolean answer; because the pointer comes from this object, the
     * same object must be given to UnregisterMDNSGatewayEventCallback to stop the events.
     */
    public static boolean RegisterMDNSGatewayEventCallback(StringCallback callback) {
        return ComLibJNI.RegisterMDNSGatewayEventCallback(StringCallback.getCPtr(callback), callback);
    }

    public static boolean UnregisterMDNSGatewayEventCallback(StringCallback callback) {
        return ComLibJNI.UnregisterMDNSGatewayEventCallback(StringCallback.getCPtr(callback), callback);
    }

    public static void MDNSNetworkServiceFound(String service) {
        // The __SWIG_1 suffix selects the native overload that takes only the service string.
        ComLibJNI.MDNSNetworkServiceFound__SWIG_1(service);
    }

    public static void MDNSNetworkServiceLost(String service) {
        ComLibJNI.MDNSNetworkServiceLost__SWIG_1(service);
    }

    /**
     * Each request names its connection by the userdata_t passed and its service by
     * type.swigValue(); the answer arrives through the notifier.
     */
    public static void GetJSONFromURI(String uri, userdata_t userData, ComlibCallbackNotifier notifier, service_type_t type) {
        ComLibJNI.GetJSONFromURI(uri, userdata_t.getCPtr(userData), userData, ComlibCallbackNotifier.getCPtr(notifier),
                notifier, type.swigValue());
    }

    /**
     * Put and Post carry the body as a JSON string between the user data and the notifier.
     */
    public static void PutJSONToURI(String uri, userdata_t userData, String json, ComlibCallbackNotifier notifier,
            service_type_t type) {
        ComLibJNI.PutJSONToURI(uri, userdata_t.getCPtr(userData), userData, json, ComlibCallbackNotifier.getCPtr(notifier),
                notifier, type.swigValue());
    }

    public static void PostJSONToURI(String uri, userdata_t userData, String json, ComlibCallbackNotifier notifier,
            service_type_t type) {
        ComLibJNI.PostJSONToURI(uri, userdata_t.getCPtr(userData), userData, json, ComlibCallbackNotifier.getCPtr(notifier),
                notifier, type.swigValue());
    }

    public static void DeleteJSONFromURI(String uri, userdata_t userData, ComlibCallbackNotifier notifier,
            service_type_t type) {
        ComLibJNI.DeleteJSONFromURI(uri, userdata_t.getCPtr(userData), userData, ComlibCallbackNotifier.getCPtr(notifier),
                notifier, type.swigValue());
    }

    /**
     * Head takes no uri, only the connection, the notifier and the service type.
     */
    public static void Head(userdata_t userData, ComlibCallbackNotifier notifier, service_type_t type) {
        ComLibJNI.Head(userdata_t.getCPtr(userData), userData, ComlibCallbackNotifier.getCPtr(notifier), notifier,
                type.swigValue());
    }

    /**
     * Unlike the requests above, the service type comes before the notifier here.
     */
    public static void GetConnectionInformation(userdata_t userData, service_type_t type, ComlibCallbackNotifier notifier) {
        ComLibJNI.GetConnectionInformation(userdata_t.getCPtr(userData), userData, type.swigValue(),
                ComlibCallbackNotifier.getCPtr(notifier), notifier);
    }

    /**
     * This overload goes to Disconnect__SWIG_0 and takes no notifier, so no answer comes back; the
     * next overload reports through its notifier.
     */
    public static void Disconnect(userdata_t userData, service_type_t type) {
        ComLibJNI.Disconnect__SWIG_0(userdata_t.getCPtr(userData), userData, type.swigValue());
    }

    public static void Disconnect(userdata_t userData, ComlibCallbackNotifier notifier, service_type_t type) {
        ComLibJNI.Disconnect__SWIG_1(userdata_t.getCPtr(userData), userData, ComlibCallbackNotifier.getCPtr(notifier),
                notifier, type.swigValue());
    }

    /**
     * Takes no notifier and returns nothing, so it gives no answer.
     */
    public static void Destroy(userdata_t userData, service_type_t type) {
        ComLibJNI.Destroy(userdata_t.getCPtr(userData), userData, type.swigValue());
    }
}
