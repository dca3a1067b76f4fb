/*
 * Static helpers that show a message dialog and copy lists of texts.
 */
package ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import dialog.ShowDialogRunnable;

/**
 * Messages to the user and lists for dialogs.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** Shows the text in a message dialog on the activity's UI thread. */
    public static void showMessage(Activity activity, String text) {
        // The activity must be a FragmentActivity, or the cast throws. ShowDialogRunnable receives
        // kind 0 and null for its other arguments.
        activity.runOnUiThread(new ShowDialogRunnable(null, text, null, (FragmentActivity) activity, 0));
    }

    /** A new list with the given texts, as the list dialogs take them. */
    public static ArrayList<String> toArrayList(List<String> texts) {
        // Copies the list; a null input throws.
        return new ArrayList<>(texts);
    }
}
