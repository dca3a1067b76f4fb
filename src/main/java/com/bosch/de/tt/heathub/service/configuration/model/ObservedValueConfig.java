package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents an observed value, which consists of a path and an activity type.
 *
 */
public class ObservedValueConfig {
    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private ObservedValueConfigType type;
    
    public String getPath() {
        return path;
    }
    
    public ObservedValueConfigType getType() {
        return type;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public void setType(ObservedValueConfigType type) {
        this.type = type;
    }
}
