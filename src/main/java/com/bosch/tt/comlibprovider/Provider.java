package com.bosch.tt.comlibprovider;

import listener.MessageListenerAdapter;

import android.content.Context;

import app.mdns.MdnsDiscoverer;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.de.tt.comlib.StringCallback;
import com.bosch.tt.talneren.TalneRenCallback;
import com.bosch.tt.talneren.MessageListener;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * This class provides static methods to the ComLib interface.
 * <br />
 * Use the {@link Provider#init(MessageListener)} method to load the ComLib interface before using it! <br />
 * <br />
 * <pre>
 * Example:
 *
 * Provider.init(new MessageListener() {
 *            &#064;Override
 *            public void onError(String error) {
 *                // Do something.
 *            }
 *
 *            &#064;Override
 *            public void onSuccess(String message) {
 *                // Do something.
 *            }
 *        });
 * </pre>
 *
 * @see ComLib
 */
public class Provider {

    /**
     * The library loading below matches ComLibProvider, so either class can be loaded first.
     * Loading an already loaded library again has no further effect.
     */
    private static final Logger LOGGER;
    /**
     * This field is set only by registerNativeAndroidNsd and is null on every other path.
     */
    private static Object platformSpecificObject;
    private static MdnsDiscoverer nativeMdnsManager;

    static {
        if (ProviderUtil.isAndroid()) {
            System.loadLibrary("comlib-android");
        } else {
            final String osName = System.getProperty("os.name");
            if (osName != null && !osName.isEmpty()) {
                final String s = osName.toLowerCase();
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
    // Maps each registered callback to the native string callback registered for it.
    private static Map<TalneRenCallback, ComLibProviderStringCallbackListener> stringCallbackListenersForMDNS;


    static {
        LOGGER = Logger.getLogger("Provider");
        // The map keeps each registered listener reachable from Java while the native side uses
        // it. Keys follow the equals and hashCode of the callback.
        Provider.stringCallbackListenersForMDNS = new HashMap<TalneRenCallback, ComLibProviderStringCallbackListener>();
    }

    /**
     * Gets the native mdns manager.
     * <br>
     * Only for internal purposes!
     *
     * @return the nativeMdnsManager
     */
    public static MdnsDiscoverer getNativeMdnsManager() {
        return nativeMdnsManager;
    }

    /**
     * Gets the platform specific object which will be used to inject the context.
     * <br>
     * Only for internal purposes!
     *
     * @return the specificObject
     */
    public static Object getPlatformSpecificObject() {
        return platformSpecificObject;
    }

    /**
     * Configure the gateway with a gateway JSON.
     *
     * @param gatewayJSON      the gateway JSON to configure
     * @param providerListener the provider listener to notify back
     * @see MessageListener
     */
    public static void configureAsJSON(final String gatewayJSON, final MessageListener providerListener) {
        ComLib.ConfigureAsJSON(gatewayJSON, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }

    /**
     * Requests the available gateways from the ComLib.
     *
     * @param providerListener a callback listener interface
     * @see MessageListener
     */
    public static void getAvailableGateways(final MessageListener providerListener) {
        ComLib.GetAvailableGateways(new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }

    /**
     * Get the ComLib build time stamp.
     *
     * @return the time stamp of the version build
     */
    public static String getComLibBuildTimeStamp() {
        return ComLib.GetBuildTimeStamp();
    }

    /**
     * Get the ComLib changeset.
     *
     * @return the changeset of the library
     */
    public static String getComLibChangeset() {
        return ComLib.GetChangeset();
    }

    /**
     * Get the ComLib version.
     *
     * @return the version of the library
     */
    public static String getComLibVersion() {
        return ComLib.GetComLibVersion();
    }

    /**
     * Will be notified with the resulting configuration of the gateway in JSON format.
     *
     * @param providerListener the provider listener to notify
     * @see MessageListener
     */
    public static void getConfigurationAsJSON(final MessageListener providerListener) {
        ComLib.GetConfigurationAsJSON(new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }

    /**
     * Initialize the ComLib interface.
     *
     * @param providerListener a callback listener interface
     * @see MessageListener
     */
    public static void init(final MessageListener providerListener) {
        // init(MessageListener, Object) also reaches this method for null or non-Context
        // arguments, so this log entry appears on those paths too.
        LOGGER.info("No context found, start ComLib mdsn implementation");
        ComLib.Init(new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }

    /**
     * Initialize the ComLib interface.
     *
     * @param providerListener a callback listener interface
     *
     * @param obj optional context
     * @see MessageListener
     */
    public static void init(final MessageListener providerListener, Object obj) {
        // A null obj or an obj that is not a Context takes the ComLib mDNS path through init.
        if (obj != null && obj instanceof Context) {
            LOGGER.info("Android context found, start native android implementation");
            registerNativeAndroidNsd((Context)obj, providerListener);
        } else {
            init(providerListener);
        }
    }

    /**
     * Informs the ComLib about a connection change.
     *
     * @param message          the connection information
     * @param providerListener the provider listener to notify
     * @see MessageListener
     */
    public static void onConnectionChanged(final String message, final MessageListener providerListener) {
        final MessageListenerAdapter messageListenerAdapter = new MessageListenerAdapter(providerListener, 0);
        ComLib.OnConnectionChange(message, new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(messageListenerAdapter)));
    }

    /**
     * Register the TalneRenCallback class which will be notified in case of
     * ComLib SmartGateway MDNS events an instance of {@link TalneRenCallback}
     *
     * @param callback a TalneRenCallback class which will be notified
     *
     * @return false if callback already registered or the registration failed
     *         true  if successful registered
     */
    public static boolean registerMDNSGatewayEventCallback(final TalneRenCallback callback) {

        // A callback that is already registered is rejected with false, without a second native
        // registration.
        if (Provider.stringCallbackListenersForMDNS.containsKey(callback)) {
            return false;
        }

        // The listener is stored only if the native registration succeeds, so a failed attempt
        // leaves the map unchanged.
        final ComLibProviderStringCallbackListener comLibProviderStringCallbackListener = new ComLibProviderStringCallbackListener(callback);
        final boolean result = ComLib.RegisterMDNSGatewayEventCallback(comLibProviderStringCallbackListener);
        if (result) {
            Provider.stringCallbackListenersForMDNS.put(callback, comLibProviderStringCallbackListener);
        }
        return result;
    }

    /**
     * Starts the native android mdns implementation with the given context and initializes the ComLib.
     *
     * @param context          the android context
     * @param providerListener the provider listener to notify
     * @see MessageListener
     */
    private static void registerNativeAndroidNsd(Context context, final MessageListener providerListener) {

        try {
            // The application context is stored rather than the passed context, so no
            // shorter-lived context is held in this static field.
            platformSpecificObject = context.getApplicationContext();
            // Reflection failures are only logged. ComLib.Init below still runs, even if native
            // discovery did not start.
            nativeMdnsManager = (MdnsDiscoverer) MdnsDiscoverer.class.getConstructor().newInstance();
            nativeMdnsManager.start(context);
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            LOGGER.warning("Error in  native android nsd initialization: " + e.getMessage());
        }
        ComLib.Init(new ComLibProviderCallbackNotifier(new ComLibProviderCallbackListener(providerListener)));
    }

    /**
     * UnRegister the TalneRenCallback class which will be notified in case of
     * ComLib MDNS events an instance of {@link TalneRenCallback}
     *
     * @param callback a TalneRenCallback class which will be notified
     *
     * @return false if callback is not registered or the unregistration failed
     *         true  if successful unregistered
     */
    public static boolean unregisterMDNSGatewayEventCallback(final TalneRenCallback callback) {

        // Unknown callbacks return false without calling into ComLib.
        if (!Provider.stringCallbackListenersForMDNS.containsKey(callback)) {
            return false;
        }

        final ComLibProviderStringCallbackListener comLibProviderStringCallbackListener = Provider.stringCallbackListenersForMDNS.get(callback);
        StringCallback stringCallback = comLibProviderStringCallbackListener;
        final boolean result = ComLib.UnregisterMDNSGatewayEventCallback(stringCallback);

        if (result) {
            Provider.stringCallbackListenersForMDNS.remove(callback);
            // Ownership is taken back only after a successful unregister, so the Java proxy
            // deletes the native object when it is collected. If the unregister fails, the entry
            // and the released ownership stay as they are.
            comLibProviderStringCallbackListener.swigTakeOwnership();
        }

        return result;
    }

}
