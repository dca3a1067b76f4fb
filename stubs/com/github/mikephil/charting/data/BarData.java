/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

/** The bars of a chart; a bar is this wide in x units. */
public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    /**
     * Never read by the drawing here, unlike MPAndroidChart.
     */
    public float barWidth = 0.85f;
}
