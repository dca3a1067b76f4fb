/*
 * Routes list clicks by mode. Mode 0 hands the click to InfoController.handleItemClick, and any
 * other mode treats the target as a TBSOSubscriptionFragment and makes the clicked wizard item the
 * single selection.
 */
package com.bosch.de.tt.heathub.mvc.info;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.heathub.mvc.tbso.adapter.TBSOWizardAdapter;
import com.bosch.de.tt.heathub.mvc.tbso.adapter.WizardItem;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;

/**
 * Item click handler for the {@link InfoController} menu (mode 0)
 * and the {@link TBSOSubscriptionFragment} wizard list (any other mode).
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object target;

    /**
     * Create a new item click handler.
     *
     * @param argTarget the controller or fragment handling the click
     * @param argMode   argument mode
     */
    public ItemClickHandler(final Object argTarget, final int argMode) {
        mode = argMode;
        target = argTarget;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        switch (mode) {
            case 0:
                InfoController.handleItemClick((InfoController) target, parent, position);
                break;

            case 1:
            default:
                final TBSOSubscriptionFragment tbsoSubscriptionFragment = (TBSOSubscriptionFragment) target;
                // The price is read from the adapter behind parent, while the selection is applied
                // to wizardItems at the same position, so both must hold the items in the same
                // order.
                tbsoSubscriptionFragment.subscriptionPrice =
                        ((WizardItem) parent.getAdapter().getItem(position)).getText();
                // Only one item stays selected. With three items and a click at position 1, items
                // 0 and 2 are cleared and item 1 is set.
                for (int i = 0; i < tbsoSubscriptionFragment.wizardItems.size(); i++) {
                    if (i != position) {
                        tbsoSubscriptionFragment.wizardItems.get(i).setIsSelected(false);
                    } else {
                        tbsoSubscriptionFragment.wizardItems.get(i).setIsSelected(true);
                    }
                }
                TBSOWizardAdapter wizardAdapter = tbsoSubscriptionFragment.wizardAdapter;
                // The updated list is pushed to the adapter only if one exists. Without an
                // adapter, only the flags and the price change.
                if (wizardAdapter != null) {
                    wizardAdapter.setListItems(tbsoSubscriptionFragment.wizardItems);
                }
                break;
        }
    }
}
