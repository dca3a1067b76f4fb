/*
 * Holds the ssid shared by access point entries and validates it; subclasses call this
 * semanticCheck first and then test their own fields.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * A basic access point template.
 *
 */
public abstract class ApItemTemplate implements Template {

    @SerializedName("ssid")
    protected String ssid;

    public ApItemTemplate(final String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Only null fails here; an empty ssid still passes.
        if (ssid == null) {
            throw new SemanticException();
        }
    }

    public void setSsid(final String ssid) {
        this.ssid = ssid;
    }
}
