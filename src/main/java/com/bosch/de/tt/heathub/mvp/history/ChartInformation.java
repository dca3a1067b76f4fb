/*
 * Holds the description of one history chart: its title, chart type, legend flag, x-axis labels
 * and the series to draw, grouped by data type. HistoryListAdapter reads one of these per list
 * item and builds the combined chart from it. The no-argument constructor leaves every field
 * unset, so the map stays null until addDataModule or setDataModelMap is called.
 */
package com.bosch.de.tt.heathub.mvp.history;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartInformation {

    public ChartType type;

    public String title;

    public boolean showLegend;

    public List<String> xAxisValues;

    /**
     * Each data type maps to all series of that type; the adapter puts every series of the first
     * type it iterates on the left axis.
     */
    public Map<DataType, List<DataInformation>> dataModelMap;

    public ChartInformation(String title, ChartType type, boolean showLegend, List<String> xAxisValues, Map<DataType, List<DataInformation>> dataModelMap) {
        this.title = title;
        this.type = type;
        this.showLegend = showLegend;
        this.xAxisValues = xAxisValues;
        this.dataModelMap = dataModelMap;
    }

    public ChartInformation() {
    }

    /**
     * Creates the map on first use, so it works after the empty constructor; a second call with
     * the same data type replaces the earlier list rather than appending to it.
     */
    public void addDataModule(DataType dataType, List<DataInformation> dataInformation) {
        if (this.dataModelMap == null) {
            dataModelMap = new HashMap<>();
        }
        dataModelMap.put(dataType, dataInformation);
    }

    public Map<DataType, List<DataInformation>> getDataModelMap() {
        return dataModelMap;
    }

    public boolean getShowLegend() {
        return showLegend;
    }

    public String getTitle() {
        return title;
    }

    public ChartType getType() {
        return type;
    }

    public List<String> getXAxisValues() {
        return xAxisValues;
    }

    public void setDataModelMap(Map<DataType, List<DataInformation>> dataModelMap) {
        this.dataModelMap = dataModelMap;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ChartType type) {
        this.type = type;
    }

    public void setXAxisValues(List<String> xAxisValues) {
        this.xAxisValues = xAxisValues;
    }
}
