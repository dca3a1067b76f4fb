/*
 * Each call returns nothing and reports through the callback given first, carrying Void or, for
 * isDeviceRegistered, a Boolean; the gateway comes last.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;

/**
 * Push notifications of the gateway's alarms to this device.
 */
public interface AlarmService {

    void registerDevice(Callback<Void> callback, Gateway gateway);

    void unregisterDevice(Callback<Void> callback, Gateway gateway);

    void isDeviceRegistered(Callback<Boolean> callback, Gateway gateway);

    void migrateToken(Callback<Void> callback, Gateway gateway);

    void migrateTokenIfNeeded(Callback<Void> callback, Gateway gateway);
}
