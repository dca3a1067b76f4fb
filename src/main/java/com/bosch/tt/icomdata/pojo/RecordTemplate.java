/*
 * Holds one recorded point as two integers under the JSON keys "c" and "y", stored in fields named
 * column and row.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Recorded data.
 *
 */
public class RecordTemplate implements Template {

    @SerializedName("c")
    private Integer column;

    @SerializedName("y")
    private Integer row;

    public RecordTemplate(final Integer column, final Integer row) {
        this.column = column;
        this.row = row;
    }

    /**
     * Getter and setter names follow the JSON keys: getC and setC reach column, and getY and setY
     * reach row.
     */
    public Integer getC() {
        return column;
    }

    public Integer getY() {
        return row;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Only null fails; any integer, including a negative one, passes.
        if ((column == null) || (row == null)) {
            throw new SemanticException();
        }
    }

    public void setC(final Integer column) {
        this.column = column;
    }

    public void setY(final Integer row) {
        this.row = row;
    }
}
