/*
 * Adds the allowed values, read from the JSON key allowedValues, on top of the advanced template;
 * it adds no check of its own.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A resource whose value is one of a list of allowed values.
 */
public abstract class ComplexTemplate extends AdvancedTemplate {

    @SerializedName("allowedValues")
    protected List<String> allowedValues;

    public List<String> getAllowedValues() {
        return allowedValues;
    }
}
