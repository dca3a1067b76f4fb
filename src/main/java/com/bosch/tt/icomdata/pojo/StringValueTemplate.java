package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Type definition for elements which hold a string value.
 *
 */
public class StringValueTemplate extends ComplexTemplate {

    /**
     * The string value.
     */
    @SerializedName("value")
    protected String value;

    /**
     * The encoding of the string value.
     */
    @SerializedName("valueCodingType")
    protected String valueCodingType;

    public String getValue() {
        return value;
    }

    public String getValueCodingType() {
        return valueCodingType;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setValueCodingType(final String valueCodingType) {
        this.valueCodingType = valueCodingType;
    }
}
