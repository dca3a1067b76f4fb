/*
 * When run, builds a MessageDialogFragment2 from the host, texts, listener and kind captured at
 * construction, then shows it through the host's support fragment manager.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

import com.bosch.de.tt.heathub.R;


/**
 * Shows a message dialog on the host activity: kind 0 a warning dialog with a
 * negative button, any other kind an alert dialog without one.
 */
public final class DialogLauncher implements Runnable {

    public final int kind;
    public final FragmentActivity host;
    public final String questionTitle;
    public final String messageDescription;
    public final DialogActionListener callback;

    public DialogLauncher(FragmentActivity activity, String questionTitle, String messageDescription, DialogActionListener actionListener, int kind) {
        this.kind = kind;
        this.host = activity;
        this.questionTitle = questionTitle;
        this.messageDescription = messageDescription;
        this.callback = actionListener;
    }

    @Override
    public final void run() {
        // The two branches differ only in the title string resource, the negative_button flag and
        // the fragment tag, so a change to the bundle keys has to be made in both.
        switch (kind) {
            case 0: {
                String titleWarning = host.getBaseContext().getResources().getString(R.string.title_warn_confirmation);
                MessageDialogFragment2 dialog = new MessageDialogFragment2();
                // A null listener is not assigned, which leaves the fragment's callback as it was
                // when the fragment was created.
                if (callback != null) {
                    dialog.callback = callback;
                }
                // The texts go in as fragment arguments rather than fields, so Android restores
                // them if it recreates the dialog.
                Bundle bundle = new Bundle();
                bundle.putString("title", titleWarning);
                bundle.putInt("icon", 0);
                bundle.putBoolean("negative_button", true);
                bundle.putString("question_title", questionTitle);
                bundle.putString("message_description", messageDescription);
                dialog.setArguments(bundle);
                // show() commits a fragment transaction, so run has to execute before the host
                // saves its instance state, or Android throws IllegalStateException.
                dialog.show(host.getSupportFragmentManager(), "WarningDialog");
                return;
            }
            default: {
                String titleConfirmation = host.getBaseContext().getResources().getString(R.string.label_confirmation);
                MessageDialogFragment2 dialog = new MessageDialogFragment2();
                if (callback != null) {
                    dialog.callback = callback;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", titleConfirmation);
                bundle.putInt("icon", 0);
                bundle.putBoolean("negative_button", false);
                bundle.putString("question_title", questionTitle);
                bundle.putString("message_description", messageDescription);
                dialog.setArguments(bundle);
                dialog.show(host.getSupportFragmentManager(), "AlertDialog");
                return;
            }
        }
    }
}
