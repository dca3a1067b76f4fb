/*
 * Pairs a Measurement with the ObservedValueConfig that describes it. Value, limit, unit and state
 * reads go to the measurement; path and type reads go to the config.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfig;
import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.heathub.util.Constants;

import java.util.List;
import java.util.Map;

public class ObservedValue {
    public final Measurement measurement;
    public final ObservedValueConfig config;

    public ObservedValue(Measurement measurement, ObservedValueConfig config) {
        this.measurement = measurement;
        this.config = config;
    }

    public float getMaxValue() {
        return this.measurement.getMaxValue();
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public float getMinValue() {
        return this.measurement.getMinValue();
    }

    public String getPath() {
        return this.config.getPath();
    }

    public List<Map<String, Float>> getStates() {
        return this.measurement.getStates();
    }

    public ObservedValueConfigType getType() {
        return this.config.getType();
    }

    public String getUnit() {
        return this.measurement.getUnit();
    }

    public float getValue() {
        return this.measurement.getValue();
    }

    /**
     * Not set means the value equals Constants.NOT_SET_FREE_TEMPERATURE exactly, compared with !=
     * and no tolerance.
     */
    public boolean isSet() {
        return this.getValue() != Constants.NOT_SET_FREE_TEMPERATURE;
    }

    /**
     * Writes into the held Measurement, so any other holder of that object sees the change.
     */
    public void setValue(float value) {
        this.measurement.setValue(value);
    }
}
