/*
 * Each click calls one method of the fragment's listener, chosen by the kind fixed at
 * construction; any kind other than 0 and 1 acts as the option button.
 */
package listeners;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;

/**
 * The buttons of the subscription screen: kind 0 subscribes (the terms come first), kind 1 leaves
 * the wizard for later, kind 2 takes the option chosen in the current wizard step.
 */
public final class WizardStepClickListener implements View.OnClickListener {
    public final TBSOSubscriptionFragment fragment;
    public final int kind;

    public WizardStepClickListener(TBSOSubscriptionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.listener.onPresentTBSOConsent();
                break;
            case 1:
                fragment.listener.onDoItLaterPressed();
                break;
            default:
                // Nothing happens until an option of the step is chosen.
                if (fragment.subscriptionPrice != null) {
                    // Sends the fragment's wizard step and chosen price as they are at click time,
                    // so a later choice made before the click replaces an earlier one.
                    fragment.listener.onWizardStepSelected(fragment.wizardStep, fragment.subscriptionPrice);
                }
                break;
        }
    }
}
