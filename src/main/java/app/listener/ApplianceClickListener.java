/*
 * One listener class serves three views, chosen by kind. The owner is cast to the type that
 * matches the kind, so a kind paired with the wrong owner throws a ClassCastException when
 * clicked. Every kind other than 1 and 2 is handled as the holiday mode add button, kind 5
 * included.
 */
package app.listener;

import android.view.View;

import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeListFragment;

/**
 * Clicks on parts of the app's views. Kind 1: a button of a selector, which selects its item
 * (the button's id is the item's index) and tells the selector's listener. Kind 2: a day row of the
 * week view, whose tag is the day's index. Kind 5: the add button of the EMS holiday mode list.
 */
public final class ApplianceClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ApplianceClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                SelectorView selector = (SelectorView) owner;
                int index = view.getId();
                // The index is selected before the listener is told, so the listener already sees
                // it as selected. The model passed along is the adapter's item at that same index.
                selector.setSelectedIndex(index);
                if (selector.itemSelectedListener != null) {
                    selector.itemSelectedListener.onItemSelected(selector, index, selector.adapter.getModel(selector, index));
                }
                break;
            }
            case 2: {
                WeekView weekView = (WeekView) owner;
                // Without a listener the click is ignored. The row's tag must hold an Integer, or
                // the cast fails.
                if (weekView.listener != null) {
                    weekView.listener.onDaySelected(weekView, (Integer) view.getTag());
                }
                break;
            }
            default: {
                EMSHolidayModeListFragment fragment = (EMSHolidayModeListFragment) owner;
                if (fragment.listener != null) {
                    fragment.listener.addNewHolidayMode(fragment);
                }
                break;
            }
        }
    }
}
