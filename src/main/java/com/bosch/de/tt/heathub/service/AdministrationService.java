/*
 * Declares gateway administration: store calls return directly, while password changes report the
 * updated gateway through a Callback and credential checks report a string and a boolean through a
 * DualCallback.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import java.util.List;

/**
 * Adds, checks, changes and removes the user's gateways.
 */
public interface AdministrationService {

    void changePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback);

    void clearPersistenceStore();

    void deleteGateway(Gateway gateway);

    List<Gateway> getAllGateway();

    Gateway getGateway(String gatewayId);

    void initializePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback);

    void insertGateway(Gateway gateway);

    void resetGateway(Gateway gateway);

    void saveGateway(Gateway gateway);

    void validateCredentials(Gateway gateway, boolean retry, DualCallback<String, Boolean> callback);
}
