/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

/** The lines of a chart. */
public class LineData extends BarLineScatterCandleBubbleData<LineDataSet> {
}
