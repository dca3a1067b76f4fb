/*
 * Turns x-axis values into label text. On a week chart, a value below the size of the ChartUtil
 * list for the current zoom state becomes the label at that index. Any other value is printed as a
 * number.
 */
package com.bosch.de.tt.heathub.mvp.history.listeners;

import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.ChartUtil;

import java.text.DecimalFormat;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxisFormatter implements IAxisValueFormatter {

    public final ChartType chartType;
    public final DecimalFormat decimalFormat;
    /**
     * Written by HistoryChartScaleListener when the zoom changes.
     */
    public boolean zoomedIn;

    public XAxisFormatter(ChartType chartType) {
        this.chartType = chartType;
        decimalFormat = new DecimalFormat("###,###,##0.0");
        // These overrides replace the pattern's one fixed fraction digit with zero to three
        // digits, so 3.0 prints as "3", 2.5 as "2.5" and 1234.5 as "1,234.5".
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(3);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        List<String> axisPerType = ChartUtil.getAxisPerType(chartType, zoomedIn);
        if (chartType.equals(ChartType.CHART_WEEK) && value < axisPerType.size()) {
            // The cast truncates, so a value of 2.7 picks the label at index 2.
            return axisPerType.get((int) value);
        }
        return decimalFormat.format(value);
    }
}
