/*
 * Keeps a week chart's x-axis in step with its zoom. After each pinch-scale step, and whenever any
 * gesture ends, it checks whether the chart is fully zoomed out. It passes that result to the
 * shared XAxisFormatter through its zoomedIn flag and sets the axis label count to match. The
 * other gesture callbacks do nothing. The flag only has an effect if the formatter passed in is
 * the one that formats this chart's x-axis.
 */
package com.bosch.de.tt.heathub.mvp.history.listeners;

import android.view.MotionEvent;

import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import com.github.mikephil.charting.components.XAxis;

public class HistoryChartScaleListener implements OnChartGestureListener {

    public final BarLineChartBase chart;
    public final ChartType chartType;
    public final XAxisFormatter xAxisFormatter;

    public HistoryChartScaleListener(
            BarLineChartBase chart, ChartType chartType, XAxisFormatter xAxisFormatter) {
        this.chart = chart;
        this.chartType = chartType;
        this.xAxisFormatter = xAxisFormatter;
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {}

    @Override
    public void onChartFling(
            MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}

    /**
     * Re-checks the zoom state when any gesture ends, not only while scaling.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        updateWeekAxis();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}

    @Override
    public void onChartLongPressed(MotionEvent me) {}

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        updateWeekAxis();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {}

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {}

    // On the week chart, fewer x-axis labels are shown while zoomed in.
    public final void updateWeekAxis() {
        // Other chart types keep their label count, and the formatter's flag stays unchanged.
        if (chartType == ChartType.CHART_WEEK) {
            boolean isFullyZoomedOut = chart.isFullyZoomedOut();
            // This flag is the only state shared with XAxisFormatter, which reads it on every
            // label it formats.
            xAxisFormatter.zoomedIn = !isFullyZoomedOut;
            XAxis xAxis = chart.getXAxis();
            // Seven labels when fully zoomed out, four at any zoom level in between.
            int labelCount = isFullyZoomedOut ? 7 : 4;
            xAxis.labelCount = labelCount;
        }
    }
}
