/*
 * Runs Android network service discovery for HTTP services and hands the results to listener
 * classes. start sends ComLib a JSON configuration with useComLibMDNSImplementation set to false,
 * stops any running discovery, fetches NsdManager, then calls startDiscovery. startDiscovery
 * acquires a Wi-Fi multicast lock and registers a new MdnsDiscoveryListener. stopDiscovery stops
 * that listener, releases the lock and clears the listener field.
 */
package app.mdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;

import com.bosch.de.tt.comlib.ComLib;
import com.bosch.de.tt.heathub.util.ComLibConfigListener;
import com.bosch.tt.comlibprovider.ComLibProviderCallbackListener;
import com.bosch.tt.comlibprovider.ComLibProviderCallbackNotifier;

import java.util.HashMap;
import java.util.logging.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * MdnsDiscoverer is able to discover available services in network.
 */
public class MdnsDiscoverer {
    public static final Logger LOGGER = Logger.getLogger(MdnsDiscoverer.class.getSimpleName());

    public NsdManager nsdManager;
    public MdnsDiscoveryListener discoveryListener;
    public WifiManager.MulticastLock multicastLock;

    /**
     * Starts device discovery.
     *
     * @param context Context with provides WifiManager
     */
    public final void start(Context context) {
        JsonObject args = new JsonObject();
        args.add("useComLibMDNSImplementation", new JsonPrimitive(Boolean.FALSE));

        ComLib.ConfigureAsJSON(args.toString(), new ComLibProviderCallbackNotifier(
                new ComLibProviderCallbackListener(new ComLibConfigListener(2))));

        // Stops the previous listener and releases its multicast lock before startDiscovery
        // replaces both fields.
        if (nsdManager != null && discoveryListener != null) {
            stopDiscovery();
        }

        // Must be set before startDiscovery, which calls discoverServices on this field, so
        // calling startDiscovery on a fresh instance throws NullPointerException.
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        startDiscovery(context);
    }

    public final void startDiscovery(Context context) {
        // ensure multicast lock is available
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Without a WifiManager, discovery still starts but no lock is taken.
        if (wifi != null) {
            this.multicastLock = wifi.createMulticastLock("Service Discovery");
            this.multicastLock.acquire();
        }

        // create mDNS discovery listener and listen to all HTTP services
        MdnsDiscoveryListener discoveryListener = new MdnsDiscoveryListener();
        discoveryListener.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        // Each listener gets a fresh map, so resolve retry counts never carry over from an earlier
        // discovery.
        discoveryListener.pendingResolves = new HashMap<>();
        this.discoveryListener = discoveryListener;
        this.nsdManager.discoverServices("_http._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    /**
     * Stops device discovery.
     */
    public final void stopDiscovery() {
        try {
            if (this.nsdManager != null && this.discoveryListener != null) {
                this.nsdManager.stopServiceDiscovery(this.discoveryListener);
            }
            if (this.multicastLock != null) {
                this.multicastLock.release();
            }
        } catch (Exception ex) {
            LOGGER.warning("The native Android mdns discorvery stopping failed! The error is: "
                    + ex.getMessage());
        } finally {
            // Cleared even when stopping throws, so a later start does not try to stop this
            // listener again.
            this.discoveryListener = null;
        }
    }
}
