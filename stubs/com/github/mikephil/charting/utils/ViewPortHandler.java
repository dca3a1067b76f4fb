/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** The chart's size and its zoom and drag transformation. */
public class ViewPortHandler {
    public final Matrix matrixTouch = new Matrix();
    public float chartWidth;
    public float chartHeight;

    public boolean isFullyZoomedOut() {
        float[] values = new float[9];
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X] <= 1f && values[Matrix.MSCALE_Y] <= 1f;
    }
}
