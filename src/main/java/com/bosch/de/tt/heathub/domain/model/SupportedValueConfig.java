/*
 * Pairs a supported value's name with the name of an Android string resource. Gson fills both from
 * the name and resource_id keys, and getDisplayName looks up the resource at runtime to get the
 * display text.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SupportedValueConfig implements Serializable, Cloneable {

    @SerializedName("name")
    private String name;

    @SerializedName("resource_id")
    private String resourceId;

    public SupportedValueConfig() {
    }

    public SupportedValueConfig(String name, String resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    /**
     * The copy shares both strings, which is enough because Java strings are immutable.
     */
    @Override
    public SupportedValueConfig clone() {
        return new SupportedValueConfig(name, resourceId);
    }

    public String getDisplayName(Context context) {
        String displayString = "";
        Resources resources = context.getResources();
        // Looks up the name among the app package's string resources. getIdentifier returns 0 when
        // no such resource exists, and that leaves the empty string as the result.
        int resId = resources.getIdentifier(resourceId, "string",
                context.getPackageName());
        if (resId != 0) {
            displayString = resources.getString(resId);
        }
        return displayString;
    }

    public String getName() {
        return name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
