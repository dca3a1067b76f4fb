/*
 * Combined chart that swaps in HistoryLegendRenderer and HistoryCombinedChartTouchListener from
 * every constructor. initChart then links the two through a LegendPositionListener, so label
 * rectangles recorded while the legend draws become the tap targets of the touch listener. The
 * renderer must be assigned before the cast and link at the end of initChart.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

public class HistoryCombinedChartView extends CombinedChart {

    public HistoryCombinedChartView(Context context) {
        super(context);
        initChart();
    }

    public final void initChart() {
        mLegendRenderer = new HistoryLegendRenderer(mViewPortHandler, mLegend);
        // Shares the viewport's touch matrix with the base listener so its drag and zoom act on
        // this chart; 3f is the drag trigger distance.
        final HistoryCombinedChartTouchListener historyCombinedChartTouchListener = new HistoryCombinedChartTouchListener(this, mViewPortHandler.matrixTouch, 3f);
        setOnTouchListener(historyCombinedChartTouchListener);
        ((HistoryLegendRenderer) mLegendRenderer).setLabelsRenderedListener(new LegendPositionListener(historyCombinedChartTouchListener));
    }

    public HistoryCombinedChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public HistoryCombinedChartView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }
}
