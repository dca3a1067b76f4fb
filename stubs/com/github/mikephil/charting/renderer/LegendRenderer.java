/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the legend entries at the foot of the chart: a colour square, then the label; with word
 * wrap, an entry that would pass the chart's right edge starts a new row.
 */
public class LegendRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Legend mLegend;
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        this.mViewPortHandler = viewPortHandler;
        this.mLegend = legend;
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** The entries of each row, for a chart of the width. */
    private List<List<LegendEntry>> rows(float width) {
        mLegendLabelPaint.setColor(mLegend.textColor);
        mLegendLabelPaint.setTypeface(mLegend.typeface);
        float size = mLegendLabelPaint.getTextSize();
        List<List<LegendEntry>> rows = new ArrayList<>();
        float x = size;
        for (LegendEntry entry : mLegend.entries) {
            float entryWidth = size * 1.5f + mLegendLabelPaint.measureText(entry.label);
            if (rows.isEmpty() || mLegend.wordWrapEnabled && x > size && x + entryWidth > width) {
                rows.add(new ArrayList<>());
                x = size;
            }
            rows.get(rows.size() - 1).add(entry);
            x += entryWidth + size;
        }
        return rows;
    }

    /** The height the legend takes at the foot of the chart. */
    public float getHeight() {
        return mLegend.enabled ? rows(mViewPortHandler.chartWidth).size() * mLegendLabelPaint.getTextSize() * 1.5f : 0f;
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.enabled) {
            return;
        }
        List<List<LegendEntry>> rows = rows(mViewPortHandler.chartWidth);
        float size = mLegendLabelPaint.getTextSize();
        float y = mViewPortHandler.chartHeight - size / 2 - (rows.size() - 1) * size * 1.5f;
        for (List<LegendEntry> row : rows) {
            float x = size;
            for (LegendEntry entry : row) {
                mLegendFormPaint.setColor(entry.formColor);
                c.drawRect(x, y - size, x + size, y, mLegendFormPaint);
                x += size * 1.5f;
                drawLabel(c, x, y, entry.label);
                x += mLegendLabelPaint.measureText(entry.label) + size;
            }
            y += size * 1.5f;
        }
    }

    public void drawLabel(Canvas canvas, float x, float y, String label) {
        canvas.drawText(label, x, y, mLegendLabelPaint);
    }
}
