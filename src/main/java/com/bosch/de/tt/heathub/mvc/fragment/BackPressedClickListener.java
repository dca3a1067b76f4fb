/*
 * Handles the action bar back button: it hides the soft keyboard for the fragment's activity, then
 * sends BACK_PRESSED to the fragment's actionBarListener.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

import app.validation.ValidationUtils;

public final class BackPressedClickListener implements View.OnClickListener {
    public final ActionBarFragment actionBarFragment;

    public BackPressedClickListener(ActionBarFragment actionBarFragment) {
        this.actionBarFragment = actionBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionBarFragment actionBarFragment = this.actionBarFragment;
        // Hiding happens before the listener is told, so the keyboard is already closed when the
        // listener reacts.
        ValidationUtils.hideKeyboard(actionBarFragment.getActivity());
        actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.BACK_PRESSED);
    }
}
