/*
 * Holds a list of references under the JSON key "references"; semanticCheck is not overridden, so
 * the list and its entries are not validated here.
 */
package com.bosch.tt.icomdata.pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * List of references to indicate specific reference values.
 *
 */
public class RefEnumTemplate extends SimpleTemplate {

    @SerializedName("references")
    protected List<ReferenceTemplate> references;

    public List<ReferenceTemplate> getReferences() {
        return references;
    }

    public void setReferences(final List<ReferenceTemplate> references) {
        this.references = references;
    }
}
