/*
 * Mutable holder of an EMS holiday mode's settings. It is built around the HolidayMode and then
 * filled through setters; every field is null until it is set.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.util.List;

/**
 * A holiday mode of an EMS system: the circuits it applies to, what the heating and the hot water
 * do meanwhile, and the temperature kept when the heating mode is a fixed temperature.
 */
public class EMSHolidayModeConfiguration extends HolidayModeConfiguration {

    private EMSHolidayModeHCMode hcMode;

    private EMSHolidayModeDHWMode dhwMode;

    /**
     * The hot water modes that may be offered for this configuration, held as the list passed in.
     */
    private List<EMSHolidayModeDHWMode> dhwModeAllowedValues;

    /**
     * The circuits the holiday mode applies to. The list is stored as given, so later changes to
     * the caller's list show up here.
     */
    private List<Circuit> assignedToCircuits;

    /**
     * Kept even when hcMode is not a fixed-temperature mode; nothing in this class clears it.
     */
    private Measurement fixTemperature;

    public EMSHolidayModeConfiguration(HolidayMode holidayMode) {
        super(holidayMode);
    }

    public EMSHolidayModeHCMode getHcMode() {
        return hcMode;
    }

    public void setHcMode(EMSHolidayModeHCMode hcMode) {
        this.hcMode = hcMode;
    }

    public EMSHolidayModeDHWMode getDhwMode() {
        return dhwMode;
    }

    public void setDhwMode(EMSHolidayModeDHWMode dhwMode) {
        this.dhwMode = dhwMode;
    }

    public List<EMSHolidayModeDHWMode> getDhwModeAllowedValues() {
        return dhwModeAllowedValues;
    }

    public void setDhwModeAllowedValues(List<EMSHolidayModeDHWMode> dhwModeAllowedValues) {
        this.dhwModeAllowedValues = dhwModeAllowedValues;
    }

    public List<Circuit> getAssignedToCircuits() {
        return assignedToCircuits;
    }

    public void setAssignedToCircuits(List<Circuit> assignedToCircuits) {
        this.assignedToCircuits = assignedToCircuits;
    }

    public Measurement getFixTemperature() {
        return fixTemperature;
    }

    public void setFixTemperature(Measurement fixTemperature) {
        this.fixTemperature = fixTemperature;
    }
}
