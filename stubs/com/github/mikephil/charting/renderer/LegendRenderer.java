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

/** Draws the legend entries in a row: a colour square, then the label. */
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

    public void renderLegend(Canvas c) {
        if (!mLegend.enabled) {
            return;
        }
        mLegendLabelPaint.setColor(mLegend.textColor);
        mLegendLabelPaint.setTypeface(mLegend.typeface);
        float size = mLegendLabelPaint.getTextSize();
        float x = size;
        float y = c.getHeight() - size / 2;
        for (LegendEntry entry : mLegend.entries) {
            mLegendFormPaint.setColor(entry.formColor);
            c.drawRect(x, y - size, x + size, y, mLegendFormPaint);
            x += size * 1.5f;
            drawLabel(c, x, y, entry.label);
            x += mLegendLabelPaint.measureText(entry.label) + size;
        }
    }

    public void drawLabel(Canvas canvas, float x, float y, String label) {
        canvas.drawText(label, x, y, mLegendLabelPaint);
    }
}
