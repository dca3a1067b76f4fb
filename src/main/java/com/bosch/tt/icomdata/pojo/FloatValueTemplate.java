/*
 * Models a numeric reading with an optional range, unit and list of state maps, each field mapped
 * by Gson to the JSON key in its annotation. The no-argument constructor fills value, range and
 * unit with defaults, so a freshly built instance passes this class's own test. semanticCheck then
 * requires a value and a non-empty unit, while minValue, maxValue and states are never checked.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Floating point value with an optional range, unit of measure and states.
 *
 */
public class FloatValueTemplate extends AdvancedTemplate {

    @SerializedName("value")
    protected Float value;

    @SerializedName("minValue")
    protected Float minValue;

    @SerializedName("maxValue")
    protected Float maxValue;

    @SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    /**
     * The JSON key is "state" although the field is states; each map has string keys and float
     * values.
     */
    @SerializedName("state")
    protected List<Map<String, Float>> states;

    public FloatValueTemplate() {
        value = 0.0f;
        minValue = 0.0f;
        maxValue = 0.0f;
        unitOfMeasure = "\u00ba";
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public Float getMinValue() {
        return minValue;
    }

    public List<Map<String, Float>> getStates() {
        return states;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public Float getValue() {
        return value;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // The value is not compared with the range, so a value of 5.0 with minValue and maxValue
        // both 0.0 still passes.
        if ((value == null) || (unitOfMeasure == null) || unitOfMeasure.isEmpty()) {
            throw new SemanticException();
        }
    }

    public void setMaxValue(final Float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(final Float minValue) {
        this.minValue = minValue;
    }

    public void setUnitOfMeasure(final String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setValue(final Float value) {
        this.value = value;
    }
}
