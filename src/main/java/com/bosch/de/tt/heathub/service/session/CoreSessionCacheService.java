/*
 * Keeps the selected circuit in an in-memory cache under the key "current_circuit".
 * getCurrentCircuit prefers that cached value. Otherwise it falls back to the first main circuit
 * of the resource manager's current gateway, and that fallback is not written to the cache.
 */
package com.bosch.de.tt.heathub.service.session;

import com.bosch.de.tt.heathub.cache.CacheItem;
import com.bosch.de.tt.heathub.cache.memory.MemoryCache;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.SessionCacheService;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoreSessionCacheService
        extends MemoryCache
        implements SessionCacheService {

    public static final Companion Companion;

    @Override
    public Circuit getCurrentCircuit() {
        Circuit circuit;
        CacheItem cacheItem = (CacheItem) getValue("current_circuit");
        if (cacheItem != null) {
            circuit = (Circuit) cacheItem.getValue();
        } else {
            circuit = null;
        }
        if (circuit != null) {
            return circuit;
        }
        Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        List<Circuit> mainCircuits = currentGateway != null ? currentGateway.getMainCircuits() : null;
        // With no current gateway, or no main circuits, there is no circuit to choose and null is
        // returned.
        if ((mainCircuits == null) || mainCircuits.isEmpty()) {
            return null;
        }
        return mainCircuits.get(0);
    }

    @Override
    public void setCurrentCircuit(Circuit circuit) {
        // Throws on a null circuit, so a null circuit is never stored under this key.
        Intrinsics.checkNotNullParameter(circuit, "circuit");
        setValue(new CacheItem<>(circuit), "current_circuit");
    }


    static {
        Companion = new Companion(null);
    }

    /**
     * Companion has no members and is used only through the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

}
