/*
 * Names every settings screen, with ROOT as the list; CAN and EMS holiday modes each get their own
 * screen.
 */
package com.bosch.de.tt.heathub.mvc.settings;

/**
 * The screens of the settings: the list itself and what each of its items opens.
 */
public enum SettingsScreenType {
    ROOT, APPLIANCE, EDIT_HEATING_CIRCUIT, TEMPERATURE_LEVEL, SETTINGS_EMS_HOLIDAY_MODE, SETTINGS_CAN_HOLIDAY_MODE,
    PUSH_NOTIFICATION, USAGE_STATISTICS, SMARTGRID, FACTORY_RESET, DISCONNECT_GATEWAY, CONTACT_US, VENTILATION
}
