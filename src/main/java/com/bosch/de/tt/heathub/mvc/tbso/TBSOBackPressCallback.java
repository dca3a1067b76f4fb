/*
 * Handles the system back press for the TBSO controller. On the management screen it hands off to
 * the controller's grid back handling; otherwise it routes by the subscription fragment's current
 * screen. Terms and wizard steps go back inside the fragment, while the subscription screen, a
 * missing fragment or a null current screen finish the controller.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

import androidx.activity.OnBackPressedCallback;

import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;

public final class TBSOBackPressCallback extends OnBackPressedCallback {
    public final TBSOController controller;

    public TBSOBackPressCallback(TBSOController controller) {
        // Passing true enables the callback from creation, so it intercepts back presses as soon
        // as it is registered.
        super(true);
        this.controller = controller;
    }

    @Override
    public final void handleOnBackPressed() {
        TBSOController controller = this.controller;
        if (controller.screenType.equals(TBSOController.TBSOScreen.MANAGEMENT)) {
            TBSOController.handleGridBack(controller);
        } else {
            int unsetValue = TBSOController.UNSET_VALUE;
            TBSOSubscriptionFragment subscriptionFragment = controller.tbsoSubscriptionFragment;
            if (subscriptionFragment != null) {
                if (subscriptionFragment.getCurrentScreen() != null) {
                    switch (controller.tbsoSubscriptionFragment.getCurrentScreen()) {
                        case SUBSCRIPTION:
                            controller.finish();
                            break;
                        case TERMS:
                        case WIZARD:
                            controller.tbsoSubscriptionFragment.onBackPressed();
                            break;
                        // Any other screen value leaves the back press consumed with no action.
                        default:
                            break;
                    }
                } else {
                    controller.finish();
                }
            } else {
                controller.finish();
            }
        }
    }
}
