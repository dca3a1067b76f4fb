/*
 * Abstraction over the gateway connection: resource requests are asynchronous and report through a
 * MessageListener, while mDNS gateway events arrive through a registered TalneRenCallback.
 * Library-wide calls have default bodies that throw UnsupportedOperationException, so an
 * implementation must override the ones its callers use.
 */
package com.bosch.tt.talneren;

/**
 * A transport to the gateway: REST-like requests on resource paths whose answers arrive as JSON
 * through a {@link MessageListener}. The gateway library and the demo provider implement it.
 */
public interface TalneRen {

    void getJSONFromURI(String uri, MessageListener listener);

    void putJSONToURI(String uri, String json, MessageListener listener);

    void postJSONToURI(String uri, String json, MessageListener listener);

    void deleteJSONFromURI(String uri, MessageListener listener);

    void head(MessageListener listener);

    void getConnectionInformation(MessageListener listener);

    void disconnect();

    void disconnect(MessageListener listener);

    void destroy();

    /**
     * Returns whether the registration took effect; unregister mirrors it for the same callback
     * object.
     */
    boolean registerMDNSGatewayEventCallback(TalneRenCallback callback);

    boolean unregisterMDNSGatewayEventCallback(TalneRenCallback callback);

    // The calls below act on the library as a whole; the gateway library offers them as statics
    // of its Provider, so a connection answers them only where it says so.

    default void init(MessageListener listener) {
        // Every default below throws UnsupportedOperationException naming its method, so calling
        // one on an implementation that does not override it fails at runtime rather than quietly
        // doing nothing.
        throw new UnsupportedOperationException("init");
    }

    default void init(MessageListener listener, Object object) {
        throw new UnsupportedOperationException("init");
    }

    default void configureAsJSON(String config, MessageListener listener) {
        throw new UnsupportedOperationException("configureAsJSON");
    }

    default void getConfigurationAsJSON(MessageListener listener) {
        throw new UnsupportedOperationException("getConfigurationAsJSON");
    }

    default void getAvailableGateways(MessageListener listener) {
        throw new UnsupportedOperationException("getAvailableGateways");
    }

    default void onConnectionChanged(String connectionType, MessageListener listener) {
        throw new UnsupportedOperationException("onConnectionChanged");
    }

    default String getComLibVersion() {
        throw new UnsupportedOperationException("getComLibVersion");
    }

    default String getComLibChangeSet() {
        throw new UnsupportedOperationException("getComLibChangeSet");
    }

    default String getComLibBuildTimestamp() {
        throw new UnsupportedOperationException("getComLibBuildTimestamp");
    }
}
