package app.mdns;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.bosch.de.tt.comlib.ComLib;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

/** Android mDNS discovery event listener class */
public final class MdnsDiscoveryListener implements NsdManager.DiscoveryListener {
    /**
     * Also used by ServiceResolveListener for resolve results and failures.
     */
    public static final Logger LOGGER = Logger.getLogger(MdnsDiscoveryListener.class
            .getSimpleName());
    /**
     * Must be set before discovery starts, because onServiceFound calls it without a null check.
     */
    public NsdManager nsdManager;

    /**
     * Keyed by service name. ServiceResolveListener adds an entry on FAILURE_ALREADY_ACTIVE and
     * removes it on a successful resolve. Must be set before callbacks arrive.
     */
    public HashMap<String, CountDownLatch> pendingResolves;

    /**
     * Is called when the android mdns discory started!
     * 
     * @param serviceType The regtype of the service to be discovered
     */
    @Override
    public final void onDiscoveryStarted(final String serviceType) {
        LOGGER.info("Android mdns discovery started "
                + "for type: " + serviceType);
    }

    /**
     * Is called when the android mdns discovary stopped!
     * 
     * @param serviceType The regtype of the service which was discovered
     */
    @Override
    public final void onDiscoveryStopped(final String serviceType) {
        LOGGER.info("Android mdns discovery stopped!");
    }

    /**
     * Is called when a mdns service is found!
     * 
     * @param nsdServiceInfo New service objet
     */
    @Override
    public final void onServiceFound(final NsdServiceInfo nsdServiceInfo) {
        LOGGER.info("Service found, start to resolve it!");
        // Each resolve gets its own listener instance, and each one reports back to this object.
        this.nsdManager.resolveService(nsdServiceInfo, new ServiceResolveListener(this));
    }

    /**
     * Is called when the service is lost!
     * 
     * @param nsdServiceInfo Service object
     */
    @Override
    public final void onServiceLost(final NsdServiceInfo nsdServiceInfo) {
        // Loss is reported without a resolve step, and any entry in pendingResolves for this
        // service stays.
        final String nsdServiceInfo1 = nsdServiceInfo.getServiceName();

        ComLib.MDNSNetworkServiceLost(nsdServiceInfo1);

        LOGGER.info("Service lost: " + nsdServiceInfo1);
    }

    /**
     * Is called when the android mdns discovery could not started!
     * 
     * @param serviceType Service type of the start attempt
     * 
     * @param errorCode error code of the fail start
     */
    @Override
    public final void onStartDiscoveryFailed(final String serviceType, final int errorCode) {
        // Start and stop failures are only logged, and discovery is not retried.
        LOGGER.warning("Error in starting of the android mdns discovery, error code:" + errorCode);
    }

    /**
     * Is called when the android mdns discovery could not stopped!
     * 
     * @param serviceType Service Type of the stop attempt
     * 
     * @param errorCode error code of the fail stop
     */
    @Override
    public final void onStopDiscoveryFailed(final String serviceType, final int errorCode) {
        LOGGER.warning("Error in stopping of the android mdns discovery, error code:" + errorCode);
    }


}
