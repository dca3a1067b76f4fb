/*
 * Every kind acts alike: the click dismisses the dialog and sends no request, so unlike the
 * confirm listener no page reload follows.
 */
package homepage;

import android.view.View;

import app.dialog.ButtonDialogFragment;

/**
 * The cancel button of the home page's dialogs (0 ending extra hot water, 1 deleting the holiday
 * mode, 2 the extra hot water time): it closes the dialog and changes nothing.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final ButtonDialogFragment dialog;
    public final int kind;

    public DialogCancelListener(ButtonDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
