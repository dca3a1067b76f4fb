/*
 * Lists the available modes of the HC under "values"; semanticCheck runs the inherited checks,
 * requires the list and then checks every mode entry.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The available modes and its held temperature levels of the HC.
 *
 */
public class HCModeTemplate extends ComplexTemplate {

    @SerializedName("values")
    protected List<ModeInfoTemplate> values;

    public List<ModeInfoTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }

        // Each entry needs all four mode strings non-empty; an empty list passes, and the first
        // failing entry throws.
        for (final ModeInfoTemplate modeInfo : values) {
            modeInfo.semanticCheck();
        }
    }

    public void setValues(final List<ModeInfoTemplate> values) {
        this.values = values;
    }
}
