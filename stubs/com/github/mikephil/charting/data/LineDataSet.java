/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** A line through its entries, with optional circles at them. */
public class LineDataSet extends BaseDataSet<Entry> {
    public boolean drawVerticalHighlightIndicator = true;
    public boolean drawHorizontalHighlightIndicator = true;
    public float highlightLineWidth = 0.5f;
    public float lineWidth = 1f;
    /**
     * Mode and cubic intensity are unread: lines stay straight, unlike MPAndroidChart's cubic
     * mode.
     */
    public int mode;
    public List<Integer> circleColors;
    public int circleHoleColor;
    public float circleRadius = 4f;
    public float circleHoleRadius = 2f;
    public float cubicIntensity = 0.2f;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;

    public LineDataSet(String label, List<Entry> entries) {
        super(label, entries);
    }
}
