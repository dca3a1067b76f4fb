/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/** A ring of slices around a hole, each slice's value written on it. */
public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int holeColor;
    private float holeRadiusPercent = 50f;
    /**
     * Starting at 0 puts the first slice at three o'clock; MPAndroidChart starts at 270 degrees.
     */
    private float rotationAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty setters here and below ignore their argument, unlike MPAndroidChart.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawSliceText(boolean draw) {
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void highlightValues(Highlight[] highlights) {
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.dataSets.get(0);
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += entry.y;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = rotationAngle;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            float sweep = set.getEntries().get(i).y / total * 360f;
            paint.setColor(set.color(i));
            // sliceSpace counts as degrees here, but as dp in MPAndroidChart.
            canvas.drawArc(oval, start, Math.max(0, sweep - set.sliceSpace), true, paint);
            if (mData.valueFormatter != null && sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                float textRadius = radius * (1 + holeRadiusPercent / 100f) / 2;
                paint.setColor(set.valueTextColor);
                paint.setTextSize(set.valueTextSize);
                paint.setTypeface(set.valueTypeface);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mData.valueFormatter.getFormattedValue(set.getEntries().get(i).y),
                        cx + (float) Math.cos(middle) * textRadius, cy + (float) Math.sin(middle) * textRadius, paint);
            }
            start += sweep;
        }
        // holeColor starts at 0, which is transparent, so slices show through; MPAndroidChart's
        // default hole is white.
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
    }
}
