/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.listener;

import android.view.View;

/** Turns touches on a chart into gestures. */
public abstract class ChartTouchListener<T extends View> implements View.OnTouchListener {

    /** The gestures a touch listener reports. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected final T mChart;

    protected ChartTouchListener(T chart) {
        this.mChart = chart;
    }
}
