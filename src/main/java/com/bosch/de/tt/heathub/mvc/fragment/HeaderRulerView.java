/*
 * Draws hour labels for one day across the full width of the view, with the text sitting on the
 * bottom edge. onDraw splits the width into 120 slots, five per hour, and labels every fifteenth
 * slot, so hours 0, 3, 6 and so on up to 21 are drawn. onMeasure sizes the height to the text
 * height of one character unless the parent fixes it. The paint, with the shared typeface and the
 * ruler text size, is built once in the constructor and used by both.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * A header ruler view showing the hours of the day.
 */
public class HeaderRulerView extends View {

    /**
     * 120 slots over 24 hours gives 5 slots per hour.
     */
    private static final int COUNT_OF_MINOR_TICKS = 120;
    public final Paint paint;
    public int fontColor = Color.WHITE;
    public int rulerWidth;

    public HeaderRulerView(Context context) {
        this(context, null);
    }

    public HeaderRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typeface typeface = BoschTextView.createBoschTypeface(getContext());
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);


        // The colour is read once here; fontColor's initializer has already run, so the paint gets
        // white.
        paint.setColor(getFontColor());
        paint.setTextSize(getResources().getDimension(R.dimen.ruler_text_size));
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(final int fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public void onDraw(final Canvas canvas) {

        rulerWidth = getWidth();

        for (int i = 0; i < COUNT_OF_MINOR_TICKS; i++) {
            // Multiplies before dividing so integer division does not collapse positions to zero;
            // with width 1200, slot 45 starts at x 450.
            int lineStartX = rulerWidth * i / COUNT_OF_MINOR_TICKS;
            int hour = i / 5;
            if (i % 15 == 0) {
                float lineStartXf = lineStartX;
                // Labels are shifted left to centre on their slot. Hour 0 is not shifted, so it
                // stays inside the view at x 0; hours 3 to 9 shift by half a character width;
                // hours 12 to 21 shift by a full character width because they have two digits.
                if (hour < 10) {
                    switch (hour) {
                        case 0:
                            // no offset for the first label
                            break;
                        default:
                            lineStartXf -= paint.measureText("A") / 2;
                            break;
                    }
                } else {
                    lineStartXf -= paint.measureText("A");
                }
                // Using the canvas height as the y position puts the text baseline on the bottom
                // edge.
                int lineTopY = canvas.getHeight();
                canvas.drawText(Integer.toString(hour),
                        lineStartXf,
                        lineTopY,
                        paint);
            }

        }
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect textSize = new Rect();
        paint.getTextBounds("A", 0, 1, textSize);

        //Calculate the width.
        int minW = getSuggestedMinimumWidth();
        int width;

        int measureWMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST the smaller of the minimum and the limit, and
        // otherwise the minimum. For height the minimum is the bounds of "A", so an AT_MOST height
        // of 100 with text 20 high gives 20.
        if (measureWMode == MeasureSpec.EXACTLY) {
            width = measuredWidth;
        } else if (measureWMode == MeasureSpec.AT_MOST) {
            width = Math.min(minW, measuredWidth);
        } else {
            width = minW;
        }

        //Calculate the height.
        int minH = textSize.height();
        int height;

        int measureHMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (measureHMode == MeasureSpec.EXACTLY) {
            height = measuredHeight;
        } else if (measureHMode == MeasureSpec.AT_MOST) {
            height = Math.min(minH, measuredHeight);
        } else {
            height = minH;
        }

        setMeasuredDimension(width, height);
    }
}
