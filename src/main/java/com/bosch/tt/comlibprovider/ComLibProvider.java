package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.de.tt.comlib.ComlibCallbackListener;
import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.comlib.userdata_t;
import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.TalneRenCallback;
import com.bosch.tt.talneren.MessageListener;

/**
 * This class is a Java Call-Back Listener for the Java SWIG Interface to the
 * C++ ComLib library.
 *
 * @see ComlibCallbackListener
 */
public class ComLibProvider extends ComlibCallbackListener implements TalneRen {
    static {
        // The native library is loaded once, when the class loads, before any ComLib call. Android
        // is checked before os.name. If os.name is null or empty, no library is loaded, and the
        // first native call fails with UnsatisfiedLinkError.
        if (ProviderUtil.isAndroid()) {
            System.loadLibrary("comlib-android");
        } else {
            final String osName = System.getProperty("os.name");
            if (osName != null && !osName.isEmpty()) {
                final String s = osName.toLowerCase();
                // "win" is tested before "mac", so a name containing both selects the Windows
                // library. Any name matching neither falls back to the Linux library.
                if (s.contains("win")) {
                    System.loadLibrary("comlib-windows");
                } else if (s.contains("mac")) {
                    System.loadLibrary("comlib-macos");
                } else {
                    System.loadLibrary("comlib-linux");
                }
            }
        }
    }
    
    /**
     * Both values are fixed for the lifetime of the instance. Every instance-level ComLib call
     * passes them, so they select the connection each call acts on.
     */
    private final userdata_t userData;
    private final service_type_t serviceType;
    
    /**
     * Returns a {@link TalneRen} object, the userdata and the service type
     * will be set based on given parameters.
     *
     * @param userData    the user data as userdata_t object
     * @param serviceType the service type as a service_type_t object
     */
    public ComLibProvider(final userdata_t userData, final service_type_t serviceType) {
        // The given userdata_t is stored by reference. Changes the caller later makes through it
        // reach every later call on this instance.
        this.userData = userData;
        this.serviceType = serviceType;
    }
    
    /**
     * Returns a {@link TalneRen} object, the userdata and the service type
     * will be set based on given parameters.
     *
     * @param gatewayId                 the Gateway Id
     * @param gatewayPassword           the Gateway password
     * @param userAgent                 the user agent is used to identify the
     *                                  application
     * @param userPassword              the User password
     * @param serverHost                the server host
     * @param jumpHost                  the jumphost host
     * @param jumpHostPort              the jumphost port
     * @param useSecureCommunication    true for the secure communication; false
     *                                  for the insecure communication
     * @param serviceType               the service type as a service_type_t object
     */
    public ComLibProvider(final String gatewayId, final String gatewayPassword, final String userAgent, final String userPassword, final String serverHost, final String jumpHost, final String jumpHostPort, final boolean useSecureCommunication, final service_type_t serviceType) {
        // A fresh userdata_t is built here, so this instance does not share it with any other
        // caller.
        this.userData = new userdata_t();
        this.userData.setGatewayId(gatewayId);
        this.userData.setGatewayPassword(gatewayPassword);
        this.userData.setUserAgent(userAgent);
        this.userData.setUserPassword(userPassword);
        this.userData.setServerHost(serverHost);
        this.userData.setJumpHost(jumpHost);
        this.userData.setJumpHostPort(jumpHostPort);
        this.userData.setUseSecureCommunication(useSecureCommunication);
        this.serviceType = serviceType;
    }
    
    /**
     * Returns a {@link TalneRen} object. The userdata and the service
     * type will be set based on given parameters. Server host, jump host
     * and jump host port are set to null and secure communication is disabled.
     *
     * @param gatewayId                the Gateway Id
     * @param gatewayPassword          the Gateway password
     * @param userAgent                the user agent is used to identify the
     *                                 application
     * @param userPassword             the User password
     * @param serviceType              the service type as a service_type_t object
     */
    public ComLibProvider(final String gatewayId, final String gatewayPassword, final String userAgent, final String userPassword, final service_type_t serviceType) {
        // Server host, jump host and jump host port are passed as null, and secure communication
        // as false.
        this(gatewayId, gatewayPassword, userAgent, userPassword, null, null, null, false, serviceType);
    }
    
    /**
     * The deprecated methods forward to the static Provider and ignore this instance's userData
     * and serviceType. Their effect is therefore shared by all instances.
     */
    @Override
    @Deprecated
    public void configureAsJSON(final String gatewayJSON, final MessageListener providerListener) {
        Provider.configureAsJSON(gatewayJSON, providerListener);
    }
    
    @Override
    public void deleteJSONFromURI(final String uri, final MessageListener providerListener) {
        // Each request wraps the listener in a new notifier and listener pair, so concurrent
        // requests never share a callback object.
        ComLib.DeleteJSONFromURI(uri, this.userData, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    public void destroy() {
        // Destroy and Disconnect both target only the connection identified by this instance's
        // userData and serviceType.
        ComLib.Destroy(this.userData, this.serviceType);
    }
    
    @Override
    public void disconnect() {
        ComLib.Disconnect(this.userData, this.serviceType);
    }
    
    @Override
    public void disconnect(final MessageListener providerListener) {
        ComLib.Disconnect(this.userData, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    @Deprecated
    public void getAvailableGateways(final MessageListener providerListener) {
        Provider.getAvailableGateways(providerListener);
    }
    
    @Override
    @Deprecated
    public String getComLibBuildTimestamp() {
        return Provider.getComLibBuildTimeStamp();
    }
    
    @Override
    @Deprecated
    public String getComLibChangeSet() {
        return Provider.getComLibChangeset();
    }
    
    @Override
    @Deprecated
    public String getComLibVersion() {
        return Provider.getComLibVersion();
    }
    
    @Override
    @Deprecated
    public void getConfigurationAsJSON(final MessageListener providerListener) {
        Provider.getConfigurationAsJSON(providerListener);
    }
    
    @Override
    public void getConnectionInformation(final MessageListener providerListener) {
        // Unlike the other requests, GetConnectionInformation takes serviceType before the
        // notifier. Keep this argument order when editing the call.
        ComLib.GetConnectionInformation(this.userData, this.serviceType, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }
    
    @Override
    public void getJSONFromURI(final String uri, final MessageListener providerListener) {
        ComLib.GetJSONFromURI(uri, this.userData, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    public void head(final MessageListener providerListener) {
        ComLib.Head(this.userData, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    @Deprecated
    public void init(final MessageListener providerListener) {
        Provider.init(providerListener);
    }
    
    @Override
    @Deprecated
    public void init(final MessageListener providerListener, Object object) {
        Provider.init(providerListener, object);
    }
    
    @Override
    @Deprecated
    public void onConnectionChanged(final String message, final MessageListener providerListener) {
        Provider.onConnectionChanged(message, providerListener);
    }
    
    @Override
    public void postJSONToURI(final String uri, final String json, final MessageListener providerListener) {
        ComLib.PostJSONToURI(uri, this.userData, json, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    public void putJSONToURI(final String uri, final String json, final MessageListener providerListener) {
        ComLib.PutJSONToURI(uri, this.userData, json, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)), this.serviceType);
    }
    
    @Override
    @Deprecated
    public boolean registerMDNSGatewayEventCallback(final TalneRenCallback callback) {
        return Provider.registerMDNSGatewayEventCallback(callback);
    }
    
    @Override
    @Deprecated
    public boolean unregisterMDNSGatewayEventCallback(final TalneRenCallback callback) {
        return Provider.unregisterMDNSGatewayEventCallback(callback);
    }
}
