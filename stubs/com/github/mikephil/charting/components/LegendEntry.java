/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.components;

/** One legend row: its label, form and colour. */
public class LegendEntry {
    public final String label;
    /**
     * An int here, not MPAndroidChart's LegendForm enum.
     */
    public final int form;
    public final int formColor;

    public LegendEntry(String label, int form, int formColor) {
        this.label = label;
        this.form = form;
        this.formColor = formColor;
    }
}
