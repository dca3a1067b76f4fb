/*
 * Groups the item values of a group under "values"; semanticCheck runs the inherited checks and
 * requires the list to exist.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Composition of all values of a group.
 *
 */
public class GroupValueTemplate extends SimpleTemplate {

    @SerializedName("values")
    private List<GroupValueItemTemplate> values;

    public List<GroupValueItemTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();

        // Items are not checked individually, so an entry with a null sid still passes.
        if (values == null) {
            throw new SemanticException();
        }
    }

    public void setValues(final List<GroupValueItemTemplate> values) {
        this.values = values;
    }
}
