/*
 * Holds the data-model path and optional supported-values list of an activated temperature level,
 * as Gson reads them from the keys "path" and "supported_values", with a lookup by name and a
 * clone that gives the copy its own list.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import com.bosch.de.tt.heathub.domain.model.SupportedValueConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents an activated temperature level with a path and an optional supported values list.
 *
 */
public class ActivatedTemperatureLevelConfig implements Serializable, Cloneable {
    
    @SerializedName("path")
    private String path;
    @SerializedName("supported_values")
    private List<SupportedValueConfig> supportedValues;
    
    public String getPath() {
        return path;
    }
    
    public List<SupportedValueConfig> getSupportedValues() {
        return supportedValues;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public void setSupportedValues(List<SupportedValueConfig> supportedValues) {
        this.supportedValues = supportedValues;
    }
    
    /**
     * Returns the first entry with an exact name match, or null when none matches. supportedValues
     * must be non-null.
     */
    public SupportedValueConfig supportedValueConfigByName(String name) {
        for (SupportedValueConfig supportedValueConfig : supportedValues) {
            // A null name throws NullPointerException, while entries whose own name is null simply
            // never match.
            if (name.equals(supportedValueConfig.getName())) {
                return supportedValueConfig;
            }
        }
        
        return null;
    }
    
    @Override
    public ActivatedTemperatureLevelConfig clone() {
        ActivatedTemperatureLevelConfig clone = new ActivatedTemperatureLevelConfig();
        // Strings are immutable, so sharing the reference is enough.
        clone.path = path;
        
        // A null list stays null in the clone rather than becoming empty, so the copy keeps the
        // absent-versus-empty distinction.
        if (supportedValues != null) {
            clone.supportedValues = new ArrayList<>();

            for (SupportedValueConfig supportedValue : supportedValues) {
                // Each entry is added as its own clone().
                clone.supportedValues.add(supportedValue.clone());
            }
        }
        
        return clone;
    }
}
