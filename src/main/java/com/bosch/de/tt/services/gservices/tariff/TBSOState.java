/*
 * Represents an on/off setting as an enum and converts between it and the strings "on" and "off".
 * The conversion uses a static list of allowed values that all callers share.
 */
package com.bosch.de.tt.services.gservices.tariff;

import com.bosch.de.tt.heathub.util.RequestUtils;

import java.util.List;

public enum TBSOState {
    ENABLED,
    DISABLED,
    UNDEFINED,
    NOT_CONFIGURED;

    public static final String STATE_ON = "on";
    public static final String STATE_OFF = "off";
    private static List<String> allowedValues;

    public static String convertBooleanToAllowedValue(final boolean enabled) {
        // Returns null until setAllowedValues has been called with a non-null list.
        if (allowedValues == null) {
            return null;
        } else if (enabled) {
            return RequestUtils.matchStringStateWithAllowedValues(STATE_ON, allowedValues);
        } else {
            return RequestUtils.matchStringStateWithAllowedValues(STATE_OFF, allowedValues);
        }
    }

    public static List<String> getAllowedValues() {
        return allowedValues;
    }

    public static void setAllowedValues(final List<String> values) {
        allowedValues = values;
    }

    /**
     * Case-insensitive: "ON" gives ENABLED, "off" gives DISABLED, anything else UNDEFINED.
     * NOT_CONFIGURED is never returned, and null input throws NullPointerException.
     */
    public static TBSOState toTBSOStateFromString(final String in) {
        TBSOState state = UNDEFINED;
        if (in.equalsIgnoreCase(STATE_ON)) {
            state = ENABLED;
        } else if (in.equalsIgnoreCase(STATE_OFF)) {
            state = DISABLED;
        }
        return state;
    }
}
