/*
 * Immutable description of one dialog button, which ButtonDialogFragment turns into a real button.
 */
package app.dialog;

import android.view.View;

/**
 * A button of a ButtonDialogFragment: its label, its kind (1 confirms, 2 cancels) and what a tap
 * does.
 */
public class DialogButton {

    /**
     * Only this type is checked when the row is built; every other value is placed with the
     * cancelling buttons.
     */
    public static final int TYPE_POSITIVE = 1;

    public static final int TYPE_NEGATIVE = 2;

    public final String label;

    public final int type;

    public final View.OnClickListener listener;

    public DialogButton(String label, int type, View.OnClickListener listener) {
        this.label = label;
        this.type = type;
        this.listener = listener;
    }
}
