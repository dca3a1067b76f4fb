/*
 * Forwards each rendered set of label bounds, keyed by string, straight to the touch listener; it
 * holds no state of its own beyond that listener.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.graphics.Rect;

import java.util.Map;

/**
 * Hands the places where the legend's labels were drawn to the chart's touch listener, which
 * toggles a line's circles when its label is tapped.
 */
public final class LegendPositionListener implements HistoryLegendRenderer.LabelsRenderedListener {
    public final HistoryCombinedChartTouchListener touchListener;

    public LegendPositionListener(HistoryCombinedChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onLabelsRendered(Map<String, Rect> labelBounds) {
        touchListener.setLegendPositions(labelBounds);
    }
}
