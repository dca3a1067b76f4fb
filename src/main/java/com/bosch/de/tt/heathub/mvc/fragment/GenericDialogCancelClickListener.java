/*
 * Cancel button handler for GenericDialogFragment: it notifies the optional dialogListener through
 * onDialogCanceled and then closes the dialog.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

public final class GenericDialogCancelClickListener implements View.OnClickListener {
    public final GenericDialogFragment dialogFragment;

    public GenericDialogCancelClickListener(GenericDialogFragment genericDialogFragment) {
        this.dialogFragment = genericDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GenericDialogFragment genericDialogFragment = this.dialogFragment;
        GenericDialogFragment.GenericDialogFragmentListener genericDialogFragmentListener = genericDialogFragment.dialogListener;
        // dialogListener may be null; the dialog is cancelled regardless, so the button closes it
        // even when no listener is attached.
        if (genericDialogFragmentListener != null) {
            genericDialogFragmentListener.onDialogCanceled();
        }
        genericDialogFragment.getDialog().cancel();
    }
}
