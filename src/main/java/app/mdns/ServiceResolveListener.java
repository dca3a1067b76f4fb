package app.mdns;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.bosch.de.tt.comlib.ComLib;

import java.util.concurrent.CountDownLatch;

/** Android mDNS service resolve event listener class */
public final class ServiceResolveListener implements NsdManager.ResolveListener {

    public final MdnsDiscoveryListener owner;

    public ServiceResolveListener(final MdnsDiscoveryListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        switch (errorCode) {
            // Another resolve is still running. The service is handed back to onServiceFound,
            // which starts a fresh resolve with a new listener, until the latch has counted down.
            case NsdManager.FAILURE_ALREADY_ACTIVE:
                MdnsDiscoveryListener.LOGGER.warning("Error in service resolve, code: FAILURE_ALREADY_ACTIVE, restart resolve process");
                CountDownLatch lock = owner.pendingResolves.get(serviceInfo.getServiceName());
                // The latch is keyed by service name and created with a count of 5 on the first
                // such failure for that name, so the fifth failure in a row ends the retries.
                if (lock == null) {
                    lock = new CountDownLatch(5);
                    owner.pendingResolves.put(serviceInfo.getServiceName(), lock);
                }
                lock.countDown();
                if (lock.getCount() > 0) {
                    owner.onServiceFound(serviceInfo);
                }
                break;
            // Other error codes are only logged, and this service is not retried.
            default:
                MdnsDiscoveryListener.LOGGER.warning("Error in service resolve progress, error code is: " + errorCode);
                break;
        }

    }

    @Override
    public final void onServiceResolved(NsdServiceInfo service) {
        // A successful resolve drops the pending entry, so a later failure for the same name
        // starts a new latch.
        if (owner.pendingResolves.containsKey(service.getServiceName())) {
            owner.pendingResolves.remove(service.getServiceName());
        }
        String nsdServiceInfo = service.getServiceName();
        ComLib.MDNSNetworkServiceFound(nsdServiceInfo);
        MdnsDiscoveryListener.LOGGER.info("New service found: " + nsdServiceInfo);
    }
}
