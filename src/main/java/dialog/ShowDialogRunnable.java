/*
 * Builds and shows one of two dialog fragments from loosely typed fields chosen by kind. content
 * and listener are cast according to kind, so a caller must pass a String for kind 0 and a List
 * with a DialogListener for the other kinds.
 */
package dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogListener;
import app.dialog.ListDialogFragment;
import app.dialog.ListType;
import app.dialog.MessageDialogFragment;
import app.dialog.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a dialog on the activity, run on its UI thread. Kind 0 is a message with the given text
 * and one button; kind 1 lets one of the given option items be chosen and confirmed; kind 2 lists
 * the given texts, and a tap on one is the answer.
 */
public final class ShowDialogRunnable implements Runnable {
    public final String title;
    public final Object content;
    public final Object listener;
    public final FragmentActivity activity;
    public final int kind;

    public ShowDialogRunnable(String title, Object content, Object listener, FragmentActivity activity, int kind) {
        this.title = title;
        this.content = content;
        this.listener = listener;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.title = title;
            dialog.message = (String) content;
            // Kind 0 returns here, so the list dialog code below never runs for it.
            dialog.show(activity.getSupportFragmentManager(), "MessageDialog");
            return;
        }
        ArrayList<OptionItem> options = new ArrayList<>();
        for (Object item : (List<?>) content) {
            // Items that are not OptionItems are wrapped, unselected, with their String.valueOf
            // text, so a list of plain strings works too.
            options.add(item instanceof OptionItem ? (OptionItem) item : new OptionItem(String.valueOf(item), false));
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("icon", 0);
        // Kind 1 gives single selection; 2, or any value other than 0 and 1, gives the action
        // list.
        bundle.putParcelable("list_type", kind == 1 ? ListType.DIALOG_LIST_SINGLE_SELECTION : ListType.DIALOG_LIST_ACTIONS);
        bundle.putParcelableArrayList("options_list", options);
        // Both list kinds get a negative button.
        bundle.putBoolean("negative_button", true);
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.setArguments(bundle);
        dialog.callback = (DialogListener) listener;
        dialog.show(activity.getSupportFragmentManager(), "ListDialog");
    }
}
