package com.bosch.de.tt.heathub.service.configuration.model;

/**
 * A temperature level that an operation mode offers, for example "comfort" or "eco".
 */
public class TemperatureLevelConfig extends TypedLevelConfig {

    @Override
    public TemperatureLevelConfig clone() {
        TemperatureLevelConfig clone = new TemperatureLevelConfig();
        clone.setName(getName());
        clone.setPath(getPath());
        clone.resourceId = resourceId;
        clone.setType(getType());
        return clone;
    }
}
