/*
 * Builds, when the class loads, a table that turns a SetpointType ordinal into a small case number
 * for switch statements.
 */
package app.controller;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;

// Maps SetpointType ordinals to switch case labels.
public abstract class SetpointTypeSwitchMap {
    /**
     * Sized to all constants, so any constant not set below maps to 0.
     */
    public static final int[] SETPOINT_TYPE_CASES = new int[SetpointType.values().length];

    static {
        // If a constant is missing at run time, the catch leaves its slot at 0 instead of failing
        // class initialization.
        try {
            SETPOINT_TYPE_CASES[SetpointType.TYPE_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SETPOINT_TYPE_CASES[SetpointType.TYPE_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SETPOINT_TYPE_CASES[SetpointType.TYPE_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SETPOINT_TYPE_CASES[SetpointType.FREE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
