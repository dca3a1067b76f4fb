/*
 * Forwards adapter data-set notifications to one of three targets chosen by kind: a ViewPager, a
 * WheelVerticalView, or a B0_2.
 */
package app.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import antistatic.spinnerwheel.WheelVerticalView;

import n.B0_2;

public final class DataSetChangeObserver extends DataSetObserver {
    /**
     * 0 selects ViewPager, 1 selects WheelVerticalView, and any other value selects B0_2; target
     * must be of the matching type or the casts in the callbacks throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DataSetChangeObserver(Object source, int i) {
        kind = i;
        target = source;
    }

    @Override
    public final void onInvalidated() {
        // Unlike onChanged, the wheel gets b(true) here, and a B0_2 target is dismissed rather
        // than refreshed.
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                return;
            case 1:
                ((WheelVerticalView) target).b(true);
                return;
            default:
                ((B0_2) target).dismiss();
                return;
        }
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                return;
            case 1:
                ((WheelVerticalView) target).b(false);
                return;
            default:
                B0_2 popup = (B0_2) target;
                if (popup.I.isShowing()) {
                    popup.f();
                    return;
                }
                return;
        }
    }
}
