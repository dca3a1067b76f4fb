/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** The legend: its entries, which the app sets by hand, and how they are shown. */
public class Legend {
    public boolean enabled = true;
    /**
     * Never filled from the data here, unlike MPAndroidChart.
     */
    public LegendEntry[] entries = new LegendEntry[0];
    public boolean legendCustom;
    public int position;
    public int textColor = Color.BLACK;
    public Typeface typeface;
    public boolean wordWrapEnabled;
}
