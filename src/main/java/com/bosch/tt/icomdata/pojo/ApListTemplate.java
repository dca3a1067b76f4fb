/*
 * Wraps the list of access points read from the "values" key and validates it in order: the
 * inherited checks, then the list itself, then each entry in turn.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * List of available access points.
 *
 */
public class ApListTemplate extends AdvancedTemplate {

    @SerializedName("values")
    protected List<ApListItemTemplate> values;

    public List<ApListItemTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();

        if (values == null) {
            throw new SemanticException();
        }

        // An empty list passes; the first entry that fails stops the loop with its exception.
        for (final ApListItemTemplate template : values) {
            template.semanticCheck();
        }
    }

    public void setValues(final List<ApListItemTemplate> values) {
        this.values = values;
    }
}
