/*
 * A ListView whose measured height is capped by a dimension read from a layout attribute. The cap
 * can only shrink the height the parent offers, never enlarge it.
 */
package com.bosch.tt.boschcontrols.dialog;

import styleable.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

public class LimitedHeightListView extends ListView {

    public final int maxHeight;

    public LimitedHeightListView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.limitedHeightListView);
            // A missing attribute gives Integer.MAX_VALUE, which is never below the offered size,
            // so the list measures as usual. A null attrs sets 0, which the check below also
            // treats as no cap.
            maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
            a.recycle();
        } else {
            maxHeight = 0;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightSpec;

        // The parent's mode is kept, so a 300px cap under an offered 500px yields a 300px spec. An
        // offered size of 0 is never capped.
        if (maxHeight > 0 && maxHeight < heightSpecSize) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        } else {
            heightSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
