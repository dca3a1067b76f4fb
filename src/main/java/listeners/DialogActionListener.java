/*
 * Each click dismisses the dialog handed to the constructor; every kind acts alike, and no
 * controller or data is touched.
 */
package listeners;

import android.view.View;

import app.dialog.ButtonDialogFragment;

/**
 * A dialog button whose only action is to close the dialog: the cancel and "no" buttons of the
 * program screens, and the confirm button of a message that has nothing to confirm.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final ButtonDialogFragment dialog;
    public final int kind;

    public DialogActionListener(ButtonDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
