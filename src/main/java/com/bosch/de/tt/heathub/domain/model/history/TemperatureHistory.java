/*
 * Temperature history that keeps History's behaviour unchanged and is built from an identifier.
 */
package com.bosch.de.tt.heathub.domain.model.history;

/**
 * The recorded temperatures of a circuit or of the outdoor sensor.
 */
public class TemperatureHistory extends History {

    public TemperatureHistory(String identifier) {
        super(identifier);
    }
}
