/*
 * Describes one series in a chart: display name, data type, colors and the values to plot. The
 * colors are resource IDs that HistoryListAdapter resolves to color ints. Value i is plotted at x
 * position i. The data type decides whether the series becomes a line (energy, temperature) or
 * bars (price).
 */
package com.bosch.de.tt.heathub.mvp.history;

import java.util.List;

public class DataInformation {

    public String dataName;

    public DataType dataType;

    public List<Integer> colors;

    public List<Float> values;

    public DataInformation(String dataName, DataType dataType, List<Integer> colors, List<Float> values) {
        this.dataName = dataName;
        this.dataType = dataType;
        this.colors = colors;
        this.values = values;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public String getDataName() {
        return dataName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }
}
