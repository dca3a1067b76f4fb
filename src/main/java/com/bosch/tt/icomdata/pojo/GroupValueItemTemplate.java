/*
 * Holds one sensor value in a group: a sensor id, a type and a float, stored under the JSON keys
 * "sid", "type" and "value". semanticCheck only requires all three to be non-null, so empty
 * strings pass.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Contains one value of a group.
 *
 */
public class GroupValueItemTemplate implements Template {

    @SerializedName("sid")
    protected String sid;

    @SerializedName("type")
    protected String type;

    @SerializedName("value")
    protected Float value;

    /**
     * The sensorId argument is stored in sid, so getSid returns it and Gson reads and writes it
     * under "sid".
     */
    public GroupValueItemTemplate(final String sensorId, final String type, final Float value) {
        sid = sensorId;
        this.type = type;
        this.value = value;
    }

    public String getSid() {
        return sid;
    }

    public String getType() {
        return type;
    }

    public Float getValue() {
        return value;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        if ((sid == null) || (type == null) || (value == null)) {
            throw new SemanticException();
        }
    }

    public void setSid(final String sid) {
        this.sid = sid;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setValue(final Float value) {
        this.value = value;
    }
}
