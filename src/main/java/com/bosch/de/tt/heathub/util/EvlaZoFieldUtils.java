/*
 * Answers duplicate checks for gateway registration by querying the gateway repository, which is
 * taken from the service factory singleton.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.data.GatewayRepository;

/**
 * Checks of the registration form against the stored gateways.
 */
public final class EvlaZoFieldUtils {

    private EvlaZoFieldUtils() {
    }

    /** True when a gateway with this id is stored. */
    public static boolean isGatewayAlreadyRegistered(Context context, String gatewayId) {
        return storedGateways().getGateway(gatewayId) != null;
    }

    /** True when a stored gateway already has this name. */
    public static boolean isGatewayNameAlreadyAssign(String name) {
        for (Gateway gateway : storedGateways().getAllGateway()) {
            // Compares against each gateway's personal login name, case-sensitively; a null name
            // never matches, so it yields false.
            if (name != null && name.equals(gateway.getPersonalLoginName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetched again on every call rather than cached, so each check sees the current repository.
     */
    private static GatewayRepository storedGateways() {
        return ServiceFactory.getInstance().realmPersistenceStoreService.getGatewayRepository();
    }
}
