/*
 * A free setpoint that wraps a temperature in a Measurement bounded below by a Constants value and
 * above by 30.0 °C, and always reports type FREE.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.util.Constants;

public class SetpointValue implements Setpoint {

    public final Measurement measurement;

    public SetpointValue(float temperatureInput) {
        measurement = new Measurement(temperatureInput, Constants.MIN_SETTABLE_FREE_TEMPERATURE,
            30.0F, "°C", true, null);
    }

    /**
     * Two instances are equal when their measurement values match exactly as floats; the bounds
     * are not compared.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SetpointValue
            && measurement.getValue() == ((SetpointValue) o).getMeasurement().getValue();
    }

    @Override
    public Measurement getMeasurement() {
        return measurement;
    }

    @Override
    public SetpointType getType() {
        return SetpointType.FREE;
    }

    /**
     * Rebuilds the object from the value alone, so the copy gets the constructor's bounds and its
     * own Measurement.
     */
    @Override
    public Setpoint clone() {
        return new SetpointValue(measurement.getValue());
    }

}
