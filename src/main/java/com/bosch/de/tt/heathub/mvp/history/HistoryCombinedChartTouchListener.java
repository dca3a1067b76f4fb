/*
 * Handles touches on the history chart so that tapping a legend label toggles the circles of the
 * matching line series. ACTION_DOWN stores the touch position. On ACTION_UP, if the finger moved
 * little, the up point is tested against the label rectangles that HistoryLegendRenderer reports
 * through LegendPositionListener. A hit flips drawCircles on each line data set with that label,
 * redraws the chart and consumes the event without passing it to the base listener. Every other
 * event goes on to BarLineChartTouchListener for dragging and zooming.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

import java.util.Map;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A custom chart touch listener that toggles the circles of a line data set when its legend label is tapped.
 */
public class HistoryCombinedChartTouchListener extends BarLineChartTouchListener {

    /**
     * Label text mapped to the rectangle where the legend drew it; stays null until the renderer
     * first reports, and until then no tap handling happens.
     */
    public Map<String, Rect> legendPositions;

    /**
     * Down position kept until the matching ACTION_UP so the move distance can be measured.
     */
    public float touchDownX;

    public float touchDownY;

    public HistoryCombinedChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Legend taps are only handled once the legend label positions are known
        if (legendPositions != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float touchUpX = event.getX();
                    float touchUpY = event.getY();
                    float distanceX = Math.abs(touchDownX - touchUpX);
                    float distanceY = Math.abs(touchDownY - touchUpY);
                    // A gesture is a tap when it moves at most 200 px on each axis: down at (100,
                    // 100) and up at (250, 180) gives distances 150 and 80, so it counts.
                    float tapThreshold = 200;
                    // Check if it's a tap by verifying that the down and up events have occurred within a small distance
                    if (distanceX > tapThreshold || distanceY > tapThreshold) {
                        break;
                    }
                    boolean legendLabelClicked = false;
                    // Stops at the first rectangle that contains the up point, so overlapping
                    // labels toggle only one of them.
                    for (Map.Entry<String, Rect> entry : legendPositions.entrySet()) {
                        if (entry.getValue().contains((int) event.getX(), (int) event.getY())) {
                            String clickedLabel = entry.getKey();

                            // Only line data sets whose label text equals the tapped label change;
                            // bar sets are never toggled.
                            for (Object dataSetItem : ((BarLineScatterCandleBubbleData) ((BarLineChartBase) mChart).getData()).dataSets) {
                                IDataSet dataset = (IDataSet) dataSetItem;
                                if (clickedLabel.equals(((BaseDataSet) dataset).label) && dataset instanceof LineDataSet) {
                                    ((LineDataSet) dataset).drawCircles = !((LineDataSet) dataset).drawCircles;
                                    ((BarLineChartBase) mChart).invalidate();
                                }
                            }
                            // Set even when no data set matched the label, so any tap on a legend
                            // label is consumed.
                            legendLabelClicked = true;
                            break;
                        }
                    }
                    if (legendLabelClicked) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Non-tap events, taps outside the legend and all touches before positions arrive reach
        // the base listener; true is returned in every case.
        super.onTouch(v, event);
        return true;
    }

    public void setLegendPositions(Map<String, Rect> legendPositions) {
        this.legendPositions = legendPositions;
    }
}
