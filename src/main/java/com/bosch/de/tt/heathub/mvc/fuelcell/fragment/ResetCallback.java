/*
 * Dialog action handler that forwards the reset dialog's action to the details fragment's listener
 * through the owning click listener.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import app.dialog.DialogActionListener;

public final class ResetCallback implements DialogActionListener
{
    public final DetailsResetClickListener owner;

    public ResetCallback(DetailsResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.fragment.listener.onResetClicked();
    }
}
