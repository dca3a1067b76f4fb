/*
 * Pairs a single chart option with a legend on/off flag. Both fields are final and set only in the
 * constructor, and ChartOption has just one constant.
 */
package com.bosch.de.tt.heathub.mvp.history;

/**
 * Immutable Class to save the possible chart option.
 */
public class HistoryChartOption {

    public final boolean legendState;

    public final ChartOption chartOption;

    public HistoryChartOption(ChartOption chartOption, final boolean legendState) {
        this.legendState = legendState;
        this.chartOption = chartOption;
    }

    public ChartOption getChartOption() {
        return chartOption;
    }

    public boolean getLegendState() {
        return legendState;
    }

    public enum ChartOption {
        CHART_LABEL_VISIBILITY,
    }
}
