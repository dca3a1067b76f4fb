/*
 * The two settings actions: updating the gateway or setting the password.
 */
package com.bosch.de.tt.heathub.mvc.settings;

/**
 * The gateway change the settings screen waits for, so its result can be confirmed.
 */
public enum SettingsActionsType {
    APPLICANCE_UPDATE_GATEWAY,
    APPLIANCE_SETPASSWORD
}
