/*
 * Holds temperature limits and a demo-login flag shared across the app.
 */
package com.bosch.de.tt.heathub.util;

/**
 * Final with a private constructor, so it only holds static values and cannot be subclassed.
 */
public final class Constants {

    /** Lowest free temperature that a switch point or setpoint may be set to, in °C. */
    public static final float MIN_SETTABLE_FREE_TEMPERATURE = 5.0F;

    /** Value of an observed setpoint that no temporary override has set. */
    public static final float NOT_SET_FREE_TEMPERATURE = -1.0F;

    /** Step of a heating circuit's free temperature, in °C. */
    public static final float HEATING_CIRCUIT_FREE_TEMPERATURE_STEP = 0.5F;

    /** The demo gateway remembers its password, so a demo login needs no input. */
    public static final boolean DEMO_GATEWAY_REMEMBER = true;

    /**
     * Private, so no instance can be created, not even from this package.
     */
    private Constants() {
    }
}
