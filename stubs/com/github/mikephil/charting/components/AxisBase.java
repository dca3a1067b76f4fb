/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** An axis: its range, label count, colours and label format. */
public class AxisBase {
    public boolean enabled = true;
    public boolean customAxisMin;
    public boolean customAxisMax;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public int labelCount = 6;
    public int gridColor = Color.GRAY;
    public int textColor = Color.BLACK;
    public int axisLineColor = Color.GRAY;
    public float textSize = 10f;
    public Typeface typeface;
    public boolean drawGridLines = true;
    public boolean granularityEnabled;
    public IAxisValueFormatter valueFormatter;

    public void setTextSize(float size) {
        textSize = size;
    }

    public String label(float value) {
        // Without a formatter, values print with pattern 0.#, not MPAndroidChart's default of
        // decimals fitted to the axis range.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.#").format(value);
    }
}
