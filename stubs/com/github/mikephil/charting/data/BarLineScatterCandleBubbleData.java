/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

/** The data of a chart with x and y axes. */
public class BarLineScatterCandleBubbleData<T extends BaseDataSet> extends ChartData<T> {
}
