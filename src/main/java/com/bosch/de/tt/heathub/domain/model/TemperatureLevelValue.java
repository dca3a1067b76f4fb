/*
 * A setpoint tied to a typed temperature level: a Measurement holds the temperature, and a
 * TypedLevelConfig gives its SetpointType. Levels sort by type and then by temperature, and
 * setSetpointLevelValue changes the measurement in place.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.Utils;

public class TemperatureLevelValue implements SetpointLevel {

    public final Measurement measurement;
    public final TypedLevelConfig typedLevelConfig;

    public TemperatureLevelValue(Measurement measurement, TypedLevelConfig typedLevelConfig) {
        this.measurement = measurement;
        this.typedLevelConfig = typedLevelConfig;
    }

    @Override
    public boolean equals(Object o) {

        boolean result = false;
        if (o instanceof TemperatureLevelValue) {
            TemperatureLevelValue other = (TemperatureLevelValue) o;
            // Compares temperatures with Utils.floatsAreEqual and configs with equals; this side's
            // typedLevelConfig must be non-null.
            result = Utils.floatsAreEqual(measurement.getValue(), other.measurement.getValue())
                    && typedLevelConfig.equals(other.getTypedLevelConfig());
        }
        return result;
    }

    @Override
    public Measurement getMeasurement() {
        return measurement;
    }

    @Override
    public SetpointType getType() {
        return typedLevelConfig.getType();
    }

    @Override
    public TypedLevelConfig getTypedLevelConfig() {
        return typedLevelConfig;
    }

    /**
     * Ignores any argument that is not a Float. The final measurement object is changed in place,
     * so every holder of this instance sees the new value.
     */
    @Override
    public void setSetpointLevelValue(Object setpointLevelValue) {
        // simply update the measurement if required
        if (setpointLevelValue instanceof Float) {
            float setpointLevel = (Float) setpointLevelValue;
            measurement.setValue(setpointLevel);
        }
    }

    @Override
    public Setpoint clone() {
        // Clones the measurement and the config through their own clone methods, so the copy does
        // not share this instance's measurement.
        return new TemperatureLevelValue(measurement.clone(), typedLevelConfig.clone());
    }

    /**
     * Orders by SetpointType first, then by temperature, so two levels of the same type at 18.0
     * and 21.0 put 18.0 first.
     */
    @Override
    public int compareTo(SetpointLevel setpointLevel) {
        int result = typedLevelConfig.getType().compareTo(setpointLevel.getType());
        if (result == 0) {
            result = Float.compare(measurement.getValue(), setpointLevel.getMeasurement().getValue());
        }
        return result;
    }

}
