/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** Bars at its entries. */
public class BarDataSet extends BaseDataSet<BarEntry> {
    /**
     * None of these is read when drawing, unlike MPAndroidChart.
     */
    public int stackSize = 1;
    public int barShadowColor;
    public int barBorderColor;
    public int highLightAlpha;
    public String[] stackLabels = new String[0];

    public BarDataSet(String label, List<BarEntry> entries) {
        super(label, entries);
    }
}
