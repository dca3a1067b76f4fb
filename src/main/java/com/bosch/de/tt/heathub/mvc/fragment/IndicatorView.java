/*
 * Draws a row of dots, one per item, with the selected one in a second colour. The constructor
 * fixes the dot radius, the spacing and a preferred size that fits seven dots, and onMeasure
 * always reports that size. refresh stores the selected index and count and posts a
 * DispatchRunnable to the activity's UI thread. onDraw centres the current number of dots inside
 * the preferred width.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.de.tt.heathub.R;

import app.pager.DispatchRunnable;

/**
 * A view which can draw and manage indicator dots.
 */
public class IndicatorView extends View {

    public int selectedIndex;

    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int dotRadius;
    public final int dotSpacing;
    public final int totalWidth;
    public final int totalHeight;

    public int dotCount = 0;

    /**
     * Create a new instance of IndicatorView.
     */
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources resources = context.getResources();
        dotRadius = (int) resources.getDimension(R.dimen.indicator_dot_radius);
        normalPaint.setColor(resources.getColor(R.color.tt_grey));
        selectedPaint.setColor(resources.getColor(R.color.tt_text));


        // With radius 5 this gives spacing 20, width 142 (seven spacings plus 2) and height 10
        // plus the text size dimension.
        dotSpacing = 4 * dotRadius;
        totalWidth = 28 * dotRadius + 2;
        totalHeight = 2 * dotRadius + (int) resources.getDimension(R.dimen.indicator_text_size);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDraw(final Canvas canvas) {
        if (dotCount != 0) {
            final int spacing = dotSpacing;
            final int totalWidth = spacing * dotCount + 2;
            final int totalHeight = this.totalHeight;

            final int margin;
            // A count other than seven gives a margin that centres the dots. With radius 5 and
            // three dots the width is 62 and the margin 40, so the dots are at x 51, 71 and 91.
            if (totalWidth != this.totalWidth) {
                margin = (this.totalWidth - totalWidth) / 2;
                setMeasuredDimension(totalWidth, totalHeight);
                requestLayout();
            } else {
                margin = 0;
            }

            // The first centre sits half a spacing (2r) plus one pixel past the margin.
            int xPos = margin + dotRadius * 2 + 1;
            int yPos = totalHeight / 2;
            for (int i = 0; i < dotCount; i++) {

                // An index outside 0 to dotCount-1 leaves every dot in the normal colour.
                if (i == selectedIndex) {
                    canvas.drawCircle(xPos, yPos, dotRadius, selectedPaint);
                } else {
                    canvas.drawCircle(xPos, yPos, dotRadius, normalPaint);
                }

                xPos += spacing;
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignores both measure specs and always reports the preferred size.
        setMinimumHeight(totalHeight);
        setMinimumWidth(totalWidth);
        setMeasuredDimension(totalWidth,
                totalHeight);
    }

    /**
     * Update internal state and refresh GUI.
     *
     * @param selectedIndex new index of the selected item
     * @param itemCount new total amount of items
     */
    public void refresh(final int selectedIndex, final int itemCount) {
        // Stored before posting so the posted runnable sees the new values. The context must be an
        // Activity, since it is cast to one to reach the UI thread.
        this.selectedIndex = selectedIndex;
        this.dotCount = itemCount;

        ((Activity) getContext()).runOnUiThread(new DispatchRunnable(this, 29));
    }
}
