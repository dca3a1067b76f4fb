/*
 * Carries the properties of the connected access point as a list under "values"; semanticCheck
 * runs the inherited checks, requires the list, then checks each entry's ssid and passphrase.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * List of the properties of the connected access point.
 *
 */
public class ApPropTemplate extends AdvancedTemplate {

    @SerializedName("values")
    protected List<ApPropItemTemplate> values;

    public List<ApPropItemTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }

        // An empty list passes; the first failing entry ends the loop by throwing.
        for (final ApPropItemTemplate template : values) {
            template.semanticCheck();
        }
    }

    public void setValues(final List<ApPropItemTemplate> values) {
        this.values = values;
    }
}
