/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Drags the chart sideways with one finger once the finger has moved further than the trigger
 * distance, and reports the drag to the chart's gesture listener.
 */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase> {
    private final Matrix touchMatrix;
    private final float dragTriggerDistance;
    private float lastX;
    private float startX;
    private ChartGesture gesture = ChartGesture.NONE;

    public BarLineChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.touchMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = event.getX();
                gesture = ChartGesture.NONE;
                if (listener != null) {
                    listener.onChartGestureStart(event, gesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gesture == ChartGesture.NONE && Math.abs(event.getX() - startX) > dragTriggerDistance) {
                    gesture = ChartGesture.DRAG;
                }
                if (gesture == ChartGesture.DRAG) {
                    float dX = event.getX() - lastX;
                    touchMatrix.postTranslate(dX, 0);
                    if (listener != null) {
                        listener.onChartTranslate(event, dX, 0);
                    }
                    mChart.invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    if (gesture == ChartGesture.NONE) {
                        listener.onChartSingleTapped(event);
                    }
                    listener.onChartGestureEnd(event, gesture);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
