package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import json.JsonKey;

/**
 * Contains one value of a group.
 *
 */
public class GroupValueItemTemplate implements Template {

    @JsonKey("sid")
    protected String sid;

    @JsonKey("type")
    protected String type;

    @JsonKey("value")
    protected Float value;

    /**
     * The sensorId parameter is stored in sid.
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

    /**
     * All three fields must be non-null. Empty sid or type strings still pass.
     */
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
