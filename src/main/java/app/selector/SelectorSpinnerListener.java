/*
 * Routes an AdapterView's item-selection events to one of several targets according to kind. Only
 * kinds 0 and 1 act; any other kind, and onNothingSelected, do nothing.
 */
package app.selector;

import android.view.View;
import android.widget.AdapterView;

import app.pager.DispatchRunnable;
import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;

public final class SelectorSpinnerListener implements AdapterView.OnItemSelectedListener
{
    // kind selects what target holds: 0 = selector holder, 1 = holiday mode fragment, otherwise a popup list window
    public final Object target;
    public final int kind;

    public SelectorSpinnerListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void notifyItemSelectedEmpty(final AdapterView<?> adapterView) {
    }

    private final void notifyItemChanged(final AdapterView<?> adapterView) {
    }

    private final void notifyNothingSelected(final AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        switch (this.kind) {
            default: {
                break;
            }
            case 0: {
                // The DispatchRunnable's target field holds the SelectorView. The index is stored
                // before the listener fires, so the listener reads the new selection. The row id
                // is used as the index, which matches the position because SelectorAdapter returns
                // the position as the id.
                final DispatchRunnable dispatch = (DispatchRunnable)this.target;
                ((SelectorView)dispatch.target).setSelectedIndex((int)n2);
                final SelectorView selectorView = (SelectorView)dispatch.target;
                final SelectorSelectionListener listener = selectorView.itemSelectedListener;
                if (listener != null) {
                    listener.onItemSelected(selectorView, n, selectorView.adapter.getModel(selectorView, n));
                }
                break;
            }
            // Requires the spinner's adapter to hold EMSHolidayModeDHWMode items, since the
            // selected item is cast to that type and written to the fragment's holiday model.
            case 1: {
                ((EMSHolidayModeFragment)this.target).holidayModel.setDhwMode((EMSHolidayModeDHWMode)adapterView.getSelectedItem());
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
