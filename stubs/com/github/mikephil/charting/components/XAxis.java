/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.components;

/** The x axis; position 2 puts its labels below the chart. */
public class XAxis extends AxisBase {
    /**
     * Never read by the drawing here; labels always go below, unlike MPAndroidChart.
     */
    public int position;
    public boolean avoidFirstLastClipping;
}
