/*
 * Carries the text for the outdoor temperature and whether a sensor reading exists.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol.model;

public class OutdoorTemperatureViewModel {
    public final String temperature;

    public final boolean connected;

    public OutdoorTemperatureViewModel(boolean connected, String temperature) {
        this.connected = connected;
        this.temperature = temperature;
    }

    public String getTemperature() {
        return temperature;
    }

    public boolean isOutDoorSensorConnected() {
        return connected;
    }
}
