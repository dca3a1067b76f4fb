package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * This template is similar to {@link SimpleTemplate},
 * but with attributes that deal with writing and saving of data.
 *
 */
public abstract class AdvancedTemplate extends SimpleTemplate {

    /**
     * Defaults to null, so a freshly built template carries no recordable flag unless one is set.
     */
    @SerializedName("recordable")
    protected Integer recordable;

    /**
     * Defaults to 1, so subclasses start out writeable until a setter or the JSON says otherwise.
     */
    @SerializedName("writeable")
    protected Integer writeable = 1;

    public Integer getRecordable() {
        return recordable;
    }

    public Integer getWriteable() {
        return writeable;
    }

    public void setRecordable(final Integer recordable) {
        this.recordable = recordable;
    }

    public void setWritable(final Integer isWriteable) {
        writeable = isWriteable;
    }
}
