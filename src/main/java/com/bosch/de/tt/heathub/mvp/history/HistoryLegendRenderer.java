/*
 * Legend renderer that records where each label is drawn and reports all recorded rectangles after
 * every legend render. The listener receives this renderer's own map, not a copy, so later draws
 * update the rectangles it sees. Labels are keyed by text, so two labels with the same text share
 * one entry, and entries for labels no longer drawn stay in the map.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.mikephil.charting.renderer.LegendRenderer;

import java.util.HashMap;
import java.util.Map;

import com.github.mikephil.charting.components.Legend;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class HistoryLegendRenderer extends LegendRenderer {

    public final HashMap<String, Rect> labelBounds = new HashMap<>();

    public LabelsRenderedListener labelsRenderedListener;

    public HistoryLegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler, legend);
    }

    public interface LabelsRenderedListener {

        void onLabelsRendered(Map<String, Rect> labelBounds);
    }

    /**
     * Sends the rectangles recorded so far right away, so a listener attached after a draw still
     * gets positions.
     */
    public void setLabelsRenderedListener(LabelsRenderedListener listener) {
        this.labelsRenderedListener = listener;

        if (labelBounds != null) {
            labelsRenderedListener.onLabelsRendered(labelBounds);
        }
    }

    @Override
    public void drawLabel(Canvas canvas, float x, float y, String label) {
        super.drawLabel(canvas, x, y, label);
        Rect bounds = new Rect();
        mLegendLabelPaint.getTextBounds(label, 0, label.length(), bounds);
        // x is the left edge and y the text baseline, so the box reaches text-height above y: a
        // label at (40, 300) measuring 60 × 20 gives Rect(40, 280, 100, 300).
        Rect drawnLegendLabelBounds = new Rect((int) x, (int) (y - bounds.height()), (int) (x + bounds.width()), (int) y);

        labelBounds.put(label, drawnLegendLabelBounds);
    }

    @Override
    public void renderLegend(Canvas c) {
        // The base class draws every label through drawLabel, so the map is up to date when the
        // listener is called.
        super.renderLegend(c);

        if (labelsRenderedListener != null) {
            labelsRenderedListener.onLabelsRendered(labelBounds);
        }
    }

    public Map<String, Rect> getLabelBounds() {
        return labelBounds;
    }
}
