package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SystemInfoTemplate extends AdvancedTemplate {

    @SerializedName("values")
    private List<SystemInfoItemTemplate> values;

    /**
     * Getter method returning list of system info items as {@link List}.
     *
     * @return list of system info items as {@link List}
     */
    public List<SystemInfoItemTemplate> getValues() {
        return this.values;
    }

    /** {@inheritDoc} */
    @Override
    public void semanticCheck() throws SemanticException {
        // Base-class checks run first, so a failure there is reported before the list is examined.
        super.semanticCheck();

        // Only a missing list fails; an empty list passes.
        if (values == null)
            throw new SemanticException();

        // The first item that fails throws and stops the loop.
        for (SystemInfoItemTemplate siTemplate : values) {
            siTemplate.semanticCheck();
        }
    }

    /**
     * Setter method setting list of system info items.
     *
     * @param values the list of system info items to set
     */
    public void setValues(List<SystemInfoItemTemplate> values) {
        this.values = values;
    }
}
