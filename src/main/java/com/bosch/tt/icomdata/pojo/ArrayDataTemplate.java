/*
 * Adds a string list, read from the JSON key values, to a complex template and makes its presence
 * mandatory.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A resource whose value is a list of strings, for example the circuits a holiday mode is
 * assigned to.
 */
public class ArrayDataTemplate extends ComplexTemplate {

    @SerializedName("values")
    protected List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setValues(final List<String> values) {
        this.values = values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Runs the inherited checks first, so their failures are reported before the missing-list
        // check.
        super.semanticCheck();
        // Only an absent list fails; an empty list passes.
        if (values == null) {
            throw new SemanticException();
        }
    }
}
