package com.bosch.de.tt.evlazo.service.configuration.model;

import r4.b_2;

/**
 * This class represents an observed value, which consists of a path and an activity type.
 *
 */
public class ObservedValueConfig {
    @b_2("path")
    private String path;
    @b_2("type")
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
