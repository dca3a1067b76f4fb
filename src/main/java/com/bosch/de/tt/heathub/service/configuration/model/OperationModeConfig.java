/*
 * Describes one operation mode read from JSON: its type, its name, the observed values it has, and
 * the switch-point and temperature levels it offers. The service filters and looks up these
 * objects by type and name. The Context-taking methods build Android resource names from
 * resourceId to find an abbreviation text and an icon. getType never returns null, so a mode with
 * no "type" key counts as UNDEFINED and is left out of the supported modes.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the configuration of an operation mode.
 *
 */
public class OperationModeConfig {
    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;
    @SerializedName("observed_values")
    private List<ObservedValueConfig> observedValues;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("switch_point_levels")
    private List<SwitchPointLevelConfig> switchPointLevelConfigs;
    @SerializedName("temperature_levels")
    private List<TemperatureLevelConfig> temperatureLevelConfigs;
    @SerializedName("type")
    private OperationModeConfigType type;
    
    /**
     * Looks for a string resource named "opmode_abreviation_" plus resourceId. If resourceId is
     * "eco", the name looked up is opmode_abreviation_eco.
     */
    public String getAbbreviation(Context context) {
        String identifier = "opmode_abreviation_" + resourceId;
        int resourceIdentifier = context.getResources().getIdentifier(identifier, "string", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so the fixed text "Op mode" is
        // used instead of throwing from getString.
        if (resourceIdentifier == 0) {
            return "Op mode";
        }
        return context.getResources().getString(resourceIdentifier);
    }

    /**
     * Returns the raw resource id, not a translated text.
     */
    public String getDisplayName() {
        return resourceId;
    }
    
    /**
     * Uses the lower-cased resourceId behind "btn_" as the drawable name, so "ECO" maps to
     * btn_eco. The result is 0 when no drawable matches.
     */
    public int getIconRes(Context context) {
        String resourceName = "btn_" + resourceId.toLowerCase();
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }
    
    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
    
    public List<ObservedValueConfig> getObservedValues() {
        return observedValues;
    }
    
    public List<SwitchPointLevelConfig> getSwitchPointLevelConfigs() {
        return switchPointLevelConfigs;
    }
    
    public List<TemperatureLevelConfig> getTemperatureLevelConfigs() {
        return temperatureLevelConfigs;
    }
    
    /**
     * Maps a missing type to UNDEFINED, so callers compare against enum values without null
     * checks.
     */
    public OperationModeConfigType getType() {
        if (type != null) {
            return type;
        } else {
            return OperationModeConfigType.UNDEFINED;
        }
    }
    
    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setObservedValues(List<ObservedValueConfig> observedValues) {
        this.observedValues = observedValues;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSwitchPointLevelConfigs(List<SwitchPointLevelConfig> switchPointLevelConfigs) {
        this.switchPointLevelConfigs = switchPointLevelConfigs;
    }
    
    public void setTemperatureLevelConfigs(List<TemperatureLevelConfig> temperatureLevelConfigs) {
        this.temperatureLevelConfigs = temperatureLevelConfigs;
    }
    
    public void setType(OperationModeConfigType type) {
        this.type = type;
    }
}
