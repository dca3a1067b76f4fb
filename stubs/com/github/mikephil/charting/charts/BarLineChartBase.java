/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.AxisDependency;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.TreeSet;

/**
 * A chart with an x axis and a left and right y axis, each labelled with its values. Bars are drawn
 * as rectangles and lines as polylines, each within the range of its own y axis, shifted by the
 * horizontal drag.
 */
public class BarLineChartBase<T extends BarLineScatterCandleBubbleData> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(AxisDependency.RIGHT);
    protected boolean mDrawGridBackground;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawBorders;
    protected final Paint mBorderPaint = new Paint();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Only stored; no grid background is drawn here, unlike MPAndroidChart, which fills it grey
     * when enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Only stored; this view handles no touch, so there is no pinch zoom as in MPAndroidChart.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Undoes all zoom and drag. */
    public void fitScreen() {
        mViewPortHandler.matrixTouch.reset();
        invalidate();
    }

    public boolean isFullyZoomedOut() {
        return mViewPortHandler.isFullyZoomedOut();
    }

    @Override
    protected void drawData(Canvas canvas) {
        // No grid lines, axis lines or value texts are drawn here, unlike MPAndroidChart.
        float[] leftRange = range(mAxisLeft);
        float[] rightRange = range(mAxisRight);
        float left = 8f + labelWidth(mAxisLeft, leftRange);
        float top = 20f;
        float right = getWidth() - 8f - labelWidth(mAxisRight, rightRange);
        // Room below the plot for the x labels and the legend's rows.
        float bottom = getHeight() - mXAxis.textSize * 1.5f - 8f - mLegendRenderer.getHeight();
        float xMin = mXAxis.customAxisMin ? mXAxis.axisMinimum : mData.xMin - 0.5f;
        float xMax = mXAxis.customAxisMax ? mXAxis.axisMaximum : mData.xMax + 0.5f;
        float xSpan = Math.max(xMax - xMin, 1f);
        float[] shift = new float[9];
        mViewPortHandler.matrixTouch.getValues(shift);
        // Only the horizontal translation of the touch matrix is used; its scale is ignored, so
        // zooming changes nothing drawn.
        float dx = shift[2];
        if (mDrawBorders) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, mBorderPaint);
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (Object item : mData.dataSets) {
            BaseDataSet<?> set = (BaseDataSet<?>) item;
            float[] yRange = set.axisDependency == AxisDependency.RIGHT ? rightRange : leftRange;
            float ySpan = yRange[1] - yRange[0];
            List<? extends Entry> entries = set.getEntries();
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = dx + left + (entry.x - xMin) / xSpan * (right - left);
                float y = bottom - (entry.y - yRange[0]) / ySpan * (bottom - top);
                mPaint.setColor(set.color(i));
                if (set instanceof BarDataSet) {
                    // Bars are always 0.8 x units wide; BarData's barWidth is never read, whereas
                    // MPAndroidChart sizes bars by it.
                    float half = (right - left) / xSpan * 0.4f;
                    canvas.drawRect(x - half, y, x + half, bottom, mPaint);
                } else if (set instanceof LineDataSet) {
                    mPaint.setStrokeWidth(((LineDataSet) set).lineWidth);
                    if (i > 0) {
                        canvas.drawLine(previousX, previousY, x, y, mPaint);
                    }
                    if (((LineDataSet) set).drawCircles) {
                        canvas.drawCircle(x, y, ((LineDataSet) set).circleRadius, mPaint);
                    }
                }
                previousX = x;
                previousY = y;
            }
        }
        canvas.restore();
        drawXLabels(canvas, left, right, bottom, xMin, xSpan, dx);
        drawYLabels(canvas, mAxisLeft, leftRange, left - 4f, Paint.Align.RIGHT, top, bottom);
        drawYLabels(canvas, mAxisRight, rightRange, right + 4f, Paint.Align.LEFT, top, bottom);
    }

    /**
     * The values an axis spans: its set minimum and maximum, or else those of the data sets drawn
     * against it.
     */
    private float[] range(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Object item : mData.dataSets) {
            BaseDataSet<?> set = (BaseDataSet<?>) item;
            if ((set.axisDependency == AxisDependency.RIGHT) == (axis == mAxisRight)) {
                for (Entry entry : set.getEntries()) {
                    min = Math.min(min, entry.y);
                    max = Math.max(max, entry.y);
                }
            }
        }
        min = axis.customAxisMin ? axis.axisMinimum : min;
        max = axis.customAxisMax ? axis.axisMaximum : max;
        if (min > max) {
            return new float[] {0f, 1f};
        }
        // Axes span exactly the data, with no extra space; MPAndroidChart's y axes by default add
        // 10 percent above and below.
        return max > min ? new float[] {min, max} : new float[] {min - 1f, max + 1f};
    }

    private void usePaint(AxisBase axis, Paint.Align align) {
        // Colour 0 gives black here; on Android 0 is transparent, which MPAndroidChart would draw
        // as is.
        mPaint.setColor(axis.textColor == 0 ? Color.BLACK : axis.textColor);
        mPaint.setTextSize(axis.textSize);
        mPaint.setTypeface(axis.typeface);
        mPaint.setTextAlign(align);
    }

    /** The width of the widest value label of a shown y axis, or 0. */
    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.enabled) {
            return 0f;
        }
        usePaint(axis, Paint.Align.LEFT);
        float width = 0f;
        for (int i = 0; i < Math.max(axis.labelCount, 2); i++) {
            width = Math.max(width, mPaint.measureText(label(axis, yLabelValue(axis, range, i))));
        }
        return width + 4f;
    }

    private static float yLabelValue(YAxis axis, float[] range, int index) {
        // Labels sit at exactly labelCount even steps, at least 2, not at the rounded intervals
        // MPAndroidChart picks.
        return range[0] + (range[1] - range[0]) * index / (Math.max(axis.labelCount, 2) - 1);
    }

    /** The axis' values, evenly from its minimum at the bottom to its maximum at the top. */
    private void drawYLabels(Canvas canvas, YAxis axis, float[] range, float x, Paint.Align align, float top,
            float bottom) {
        if (!axis.enabled) {
            return;
        }
        usePaint(axis, align);
        int count = Math.max(axis.labelCount, 2);
        for (int i = 0; i < count; i++) {
            float y = bottom - (bottom - top) * i / (count - 1);
            canvas.drawText(label(axis, yLabelValue(axis, range, i)), x, y + axis.textSize / 3f, mPaint);
        }
    }

    /** Labels at the data's x values, at most the axis' label count of them. */
    private void drawXLabels(Canvas canvas, float left, float right, float bottom, float xMin, float xSpan, float dx) {
        if (!mXAxis.enabled) {
            return;
        }
        usePaint(mXAxis, Paint.Align.CENTER);
        TreeSet<Float> values = new TreeSet<>();
        for (Object item : mData.dataSets) {
            for (Entry entry : ((BaseDataSet<?>) item).getEntries()) {
                values.add(entry.x);
            }
        }
        int stride = Math.max(1, (int) Math.ceil(values.size() / (double) Math.max(mXAxis.labelCount, 1)));
        int index = 0;
        for (float value : values) {
            if (index++ % stride == 0) {
                float x = dx + left + (value - xMin) / xSpan * (right - left);
                canvas.drawText(label(mXAxis, value), x, bottom + mXAxis.textSize + 4f, mPaint);
            }
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.label(value);
    }
}
