/*
 * Mutable holder for a one-time hot water charge; the constructor sets all of it, and it can then
 * be changed field by field.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * A one-time hot water charge: the temperature it stops at, how long it runs and whether it is on.
 */
public class ExtraDHW {

    private Measurement stopTemperature;

    private Measurement time;

    private ExtraDHWActivationStatus activationStatus;

    /**
     * None of the arguments is checked, so any of the three fields may be null.
     */
    public ExtraDHW(Measurement stopTemperature, Measurement time, ExtraDHWActivationStatus activationStatus) {
        this.stopTemperature = stopTemperature;
        this.time = time;
        this.activationStatus = activationStatus;
    }

    public Measurement getStopTemperature() {
        return stopTemperature;
    }

    public void setStopTemperature(Measurement stopTemperature) {
        this.stopTemperature = stopTemperature;
    }

    public Measurement getTime() {
        return time;
    }

    public void setTime(Measurement time) {
        this.time = time;
    }

    public ExtraDHWActivationStatus getActivitionStatus() {
        return activationStatus;
    }

    public void setActivationStatus(ExtraDHWActivationStatus activationStatus) {
        this.activationStatus = activationStatus;
    }
}
