/*
 * Adds a setpoint type to the base level fields. Equality requires the same type as well as the
 * same base fields. clone is abstract so that each concrete level copies itself and returns its
 * own class.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a generic level configuration with a name, a path and a type.
 *
 */
public abstract class TypedLevelConfig extends LevelConfig {
    
    @SerializedName("type")
    private SetpointType type;
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TypedLevelConfig) {
            TypedLevelConfig typedLevelConfig = (TypedLevelConfig) obj;
            
            // Enum values compare by identity; a null type equals only another null type.
            return type == typedLevelConfig.getType() && super.equals(obj);
        }

        return false;
    }

    public SetpointType getType() {
        return type;
    }
    
    public void setType(SetpointType type) {
        this.type = type;
    }

    /**
     * Redeclared abstract with a covariant return type, so callers get a TypedLevelConfig without
     * a cast and need not handle CloneNotSupportedException.
     */
    @Override
    public abstract TypedLevelConfig clone();
}
