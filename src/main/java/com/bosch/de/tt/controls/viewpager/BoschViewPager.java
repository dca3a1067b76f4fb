/*
 * ViewPager whose swiping can be switched off: while pagingEnabled is false, both touch hooks
 * return false without calling the superclass.
 */
package com.bosch.de.tt.controls.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BoschViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public BoschViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // Returning false here leaves touches with the children instead of the pager claiming them
        // as drags.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(paramMotionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(paramMotionEvent);
        }
        return false;
    }

    public void setPagingEnabled(boolean paramBoolean) {
        this.pagingEnabled = paramBoolean;
    }
}
