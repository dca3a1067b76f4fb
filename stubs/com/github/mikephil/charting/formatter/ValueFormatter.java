/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Writes a value with a decimal format. */
public class ValueFormatter {
    private final DecimalFormat format;

    public ValueFormatter(DecimalFormat format) {
        this.format = format;
    }

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
