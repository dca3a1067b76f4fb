/*
 * Stand-in for the wheel picker library, which no registry here serves: the members the app
 * calls. It draws the selected text with its neighbours and moves the selection by vertical drags.
 */
package com.super_rabbit.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical wheel of texts from an adapter, one of them selected. */
public class WheelPicker extends View {

    /** Told when a drag selects another position. */
    public interface OnValueChangeListener {
        void onValueChange(WheelPicker picker, String oldValue, String newValue);
    }

    private static final int VISIBLE_ITEMS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnValueChangeListener listener;
    private int selected;
    private float dragStartY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selected = Math.max(0, Math.min(selected, count() - 1));
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Selects the position without telling the listener. */
    public void scrollTo(int position) {
        selected = Math.max(0, Math.min(position, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int position = selected + row - VISIBLE_ITEMS / 2;
            if (position < 0 || position >= count()) {
                continue;
            }
            paint.setAlpha(position == selected ? 255 : 96);
            canvas.drawText(adapter.getValue(position), getWidth() / 2f, rowHeight * row + rowHeight * 0.65f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
            int steps = rowHeight > 0 ? Math.round((dragStartY - event.getY()) / rowHeight) : 0;
            int target = Math.max(0, Math.min(selected + steps, count() - 1));
            if (target != selected) {
                String oldValue = adapter.getValue(selected);
                selected = target;
                invalidate();
                if (listener != null) {
                    listener.onValueChange(this, oldValue, adapter.getValue(selected));
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
