/*
 * Builds a ButtonDialogFragment with an OK button and an optional cancel button, and also copies
 * lists of texts. Each button dismisses the dialog itself after doing its work, so callers only
 * supply what OK should do.
 */
package ui;

import android.app.Activity;
import android.view.View;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs of the login screens.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the text with an OK button; the click listener, if any, runs on OK. A cancelable
     * dialog also gets a cancel button.
     */
    public static void showDialog(View.OnClickListener okListener, Activity activity, String text, boolean cancelable) {
        ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(activity, null);
        List<DialogButton> buttons = new ArrayList<>();
        // The OK listener runs before dismiss, so the dialog is still open while it runs. A null
        // listener only dismisses.
        buttons.add(new DialogButton(activity.getString(android.R.string.ok), DialogButton.TYPE_POSITIVE, view -> {
            if (okListener != null) {
                okListener.onClick(view);
            }
            dialog.dismiss();
        }));
        if (cancelable) {
            buttons.add(new DialogButton(activity.getString(android.R.string.cancel), DialogButton.TYPE_NEGATIVE,
                    view -> dialog.dismiss()));
        }
        dialog.setMessage(text);
        dialog.setButtons(buttons);
        // Shown through the activity's framework fragment manager, under the tag "DialogUtils".
        dialog.show(activity.getFragmentManager(), "DialogUtils");
    }

    /** A new list with the given texts, as the list dialogs take them. */
    public static ArrayList<String> toItemList(List<String> texts) {
        // Later changes to either list do not reach the other. A null input throws.
        return new ArrayList<>(texts);
    }
}
