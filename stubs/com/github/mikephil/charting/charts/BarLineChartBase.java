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

/**
 * A chart with an x axis and a left and right y axis. Bars are drawn as rectangles and lines as
 * polylines, each against its own y axis, shifted by the horizontal drag.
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

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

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
        float left = 40f;
        float top = 20f;
        float right = getWidth() - 40f;
        float bottom = getHeight() - 60f;
        float xMin = mXAxis.customAxisMin ? mXAxis.axisMinimum : mData.xMin - 0.5f;
        float xMax = mXAxis.customAxisMax ? mXAxis.axisMaximum : mData.xMax + 0.5f;
        float xSpan = Math.max(xMax - xMin, 1f);
        float[] shift = new float[9];
        mViewPortHandler.matrixTouch.getValues(shift);
        float dx = shift[2];
        if (mDrawBorders) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, mBorderPaint);
        }
        for (Object item : mData.dataSets) {
            BaseDataSet<?> set = (BaseDataSet<?>) item;
            YAxis axis = set.axisDependency == AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            float yMin = axis.customAxisMin ? axis.axisMinimum : Math.min(0f, mData.yMin);
            float ySpan = Math.max(mData.yMax - yMin, 1f);
            List<? extends Entry> entries = set.getEntries();
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = dx + left + (entry.x - xMin) / xSpan * (right - left);
                float y = bottom - (entry.y - yMin) / ySpan * (bottom - top);
                mPaint.setColor(set.color(i));
                if (set instanceof BarDataSet) {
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
        drawXLabels(canvas, left, right, bottom, xMin, xSpan, dx);
    }

    private void drawXLabels(Canvas canvas, float left, float right, float bottom, float xMin, float xSpan, float dx) {
        if (!mXAxis.enabled) {
            return;
        }
        mPaint.setColor(mXAxis.textColor == 0 ? Color.BLACK : mXAxis.textColor);
        mPaint.setTextSize(mXAxis.textSize);
        mPaint.setTypeface(mXAxis.typeface);
        int count = Math.max(mXAxis.labelCount, 1);
        float step = Math.max(1f, (float) Math.ceil(xSpan / count));
        for (float value = (float) Math.ceil(xMin); value <= xMin + xSpan; value += step) {
            float x = dx + left + (value - xMin) / xSpan * (right - left);
            canvas.drawText(label(mXAxis, value), x, bottom + mXAxis.textSize + 4f, mPaint);
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.label(value);
    }
}
