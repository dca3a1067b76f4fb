/*
 * Wraps the list of daily consumption records under "values"; semanticCheck runs the inherited
 * checks, requires the list and then checks each record for null fields.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * List of historical consumption data.
 *
 */
public class HistoricalDataTemplate extends AdvancedTemplate {

    @SerializedName("values")
    private List<HistoricalDataItemTemplate> values;

    public List<HistoricalDataItemTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }

        // An empty list passes; the first record with a null field stops the loop by throwing.
        for (final HistoricalDataItemTemplate template : values) {
            template.semanticCheck();
        }
    }

    public void setValues(final List<HistoricalDataItemTemplate> values) {
        this.values = values;
    }
}
