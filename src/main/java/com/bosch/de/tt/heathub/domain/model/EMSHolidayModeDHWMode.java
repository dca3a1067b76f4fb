/*
 * Pairs each hot water holiday mode with its gateway string and its numeric value. There is no
 * lookup method, so callers convert by reading these fields.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * Hot water modes for holiday mode, each with the numeric value used in data and the string that
 * the gateway uses and toString returns.
 */
public enum EMSHolidayModeDHWMode {

    /**
     * UNDEFINED carries -1, outside the 0 to 2 range used by the real modes.
     */
    EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED("UNDEFINED", -1), EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT("AUTO_SAT", 0), EMS_HOLIDAY_MODE_DHW_MODE_OFF("OFF", 1), EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF("TD_OFF", 2);

    public final int value;
    public final String stringRepresentation;

    EMSHolidayModeDHWMode(String stringRepresentation, int value) {
        this.value = value;
        this.stringRepresentation = stringRepresentation;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getStringRepresentation();
    }
}
