/*
 * Base for level entries read from JSON, each with a name, a path and a resource id. equals treats
 * two levels as equal only when all three fields are equal, with null matching only null. The
 * service relies on this equality to remove repeated levels.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a generic level configuration with a name, a path and a resource id.
 *
 */
public abstract class LevelConfig implements Serializable, Cloneable {
    
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    /**
     * Protected so that subclasses can copy it directly when cloning.
     */
    @SerializedName("resource_id")
    protected String resourceId;
    
    /**
     * Compares each field null-safely, and any non-LevelConfig argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LevelConfig) {
            LevelConfig levelConfig = (LevelConfig) obj;

            return (name == null && levelConfig.name == null || name != null && name.equals(levelConfig.name)) &&
                    (path == null && levelConfig.path == null || path != null && path.equals(levelConfig.path)) &&
                    (resourceId == null && levelConfig.resourceId == null ||
                            resourceId != null && resourceId.equals(levelConfig.resourceId));
        }
        
        return false;
    }

    public String getName() {
        return name;
    }
    
    public String getPath() {
        return path;
    }
    
    /**
     * Looks up resourceId as the name of a string resource in the app's package. getIdentifier
     * returns 0 for an unknown name, and getString(0) then throws Resources.NotFoundException, so
     * resourceId must name an existing string.
     */
    public String getTranslatedName(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        return resources.getString(resources.getIdentifier(resourceId, "string", packageName));
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
}
