package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a switch point level configuration with a type, a name, a path and a corresponding activated
 * temperature level reference.
 *
 */
public class SwitchPointLevelConfig extends TypedLevelConfig {
    /**
     * Not part of equality, which is inherited from TypedLevelConfig and LevelConfig.
     */
    @SerializedName("activated_temperature_level")
    private ActivatedTemperatureLevelConfig activatedTemperatureLevelConfig;

    public ActivatedTemperatureLevelConfig getActivatedTemperatureLevelConfig() {
        return activatedTemperatureLevelConfig;
    }

    public void setActivatedTemperatureLevelConfig(ActivatedTemperatureLevelConfig activatedTemperatureLevelConfig) {
        this.activatedTemperatureLevelConfig = activatedTemperatureLevelConfig;
    }

    @Override
    public SwitchPointLevelConfig clone() {
        SwitchPointLevelConfig clone = new SwitchPointLevelConfig();
        clone.setName(getName());
        clone.setPath(getPath());
        clone.resourceId = resourceId;
        clone.setType(getType());
        clone.setActivatedTemperatureLevelConfig(getActivatedTemperatureLevelConfig());
        return clone;
    }
}
