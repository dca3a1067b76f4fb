/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The data of a pie chart: one set of slices and how their values are written. */
public class PieData extends ChartData<PieDataSet> {
    /**
     * Values show only when set; MPAndroidChart falls back to a default.
     */
    public ValueFormatter valueFormatter;

    public PieData(PieDataSet dataSet) {
        dataSets.add(dataSet);
        notifyDataChanged();
    }
}
