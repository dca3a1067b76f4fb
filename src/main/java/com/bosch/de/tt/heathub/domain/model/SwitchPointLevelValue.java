/*
 * A temperature level whose setpoint also names one selected activated level out of an allowed
 * list of SupportedValueConfig entries. The measurement and level config come from
 * TemperatureLevelValue, and this class adds the selected level, which setSetpointLevelValue can
 * replace while the allowed-list reference stays fixed after construction.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.List;

public class SwitchPointLevelValue extends TemperatureLevelValue {

    public final List<SupportedValueConfig> allowedActivatedTemperatureLevels;
    public SupportedValueConfig selectedActivatedTemperatureLevel;

    public SwitchPointLevelValue(
            SupportedValueConfig selectedActivatedTemperatureLevel,
            List<SupportedValueConfig> allowedActivatedTemperatureLevels,
            Measurement measurement, TypedLevelConfig typedLevelConfig) {
        super(measurement, typedLevelConfig);
        this.selectedActivatedTemperatureLevel = selectedActivatedTemperatureLevel;
        this.allowedActivatedTemperatureLevels = allowedActivatedTemperatureLevels;
    }

    /**
     * Compares only the selected level and the allowed lists, element by element in order, and
     * ignores the parent's measurement and level config. A null selected level or null allowed
     * list on this side gives false, even against an identical object.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof SwitchPointLevelValue) {
            SwitchPointLevelValue other = (SwitchPointLevelValue) o;
            if (getSelectedActivatedTemperatureLevel() != null
                    && getSelectedActivatedTemperatureLevel().equals(
                    other.getSelectedActivatedTemperatureLevel())
                    && getAllowedActivatedTemperatureLevels() != null
                    && getAllowedActivatedTemperatureLevels().size() == other.getAllowedActivatedTemperatureLevels().size()) {

                result = true;
                // Starts as true and turns false at the first index where the entries differ, so
                // [A, B] against [A, C] stops at index 1.
                for (int i = 0; i < getAllowedActivatedTemperatureLevels().size(); i++) {
                    if (!getAllowedActivatedTemperatureLevels().get(i).equals(
                            other.getAllowedActivatedTemperatureLevels().get(i))) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public List<SupportedValueConfig> getAllowedActivatedTemperatureLevels() {
        return allowedActivatedTemperatureLevels;
    }

    public SupportedValueConfig getSelectedActivatedTemperatureLevel() {
        return selectedActivatedTemperatureLevel;
    }

    /**
     * Overload for callers whose argument has the static type SupportedValueConfig; such calls
     * bind here, not to the Object override below.
     */
    public void setSetpointLevelValue(SupportedValueConfig selectedActivatedTemperatureLevel) {
        this.selectedActivatedTemperatureLevel = selectedActivatedTemperatureLevel;
    }

    @Override
    public void setSetpointLevelValue(Object setpointLevelValue) {
        // Sends a SupportedValueConfig to the selected level and anything else, such as a Float
        // temperature, to the parent, which updates the measurement.
        if (setpointLevelValue instanceof SupportedValueConfig) {
            selectedActivatedTemperatureLevel = (SupportedValueConfig) setpointLevelValue;
        } else {
            super.setSetpointLevelValue(setpointLevelValue);
        }
    }
}
