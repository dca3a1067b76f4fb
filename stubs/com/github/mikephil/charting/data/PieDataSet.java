/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie, with the gap between them and how far a picked slice moves out. */
public class PieDataSet extends BaseDataSet<PieEntry> {
    public float sliceSpace;
    public float selectionShift;
    public float valueTextSize;
    /**
     * Starts at 0, which is transparent; MPAndroidChart's default is black.
     */
    public int valueTextColor;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(label, entries);
    }
}
