/*
 * Builds a simple dialog in code from values set before it is shown. The factory methods set the
 * title and the fallback button label, the setters add a message, views and buttons, and
 * onCreateDialog assembles all of them into a vertical layout. Nothing is built before
 * onCreateDialog, so setters called before the dialog is shown take effect.
 */
package app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog with a title, an optional message, optional views (pickers, radio buttons, check
 * boxes) and a row of buttons: cancelling ones first, confirming ones last. Without buttons it
 * shows one that closes it.
 */
public class ButtonDialogFragment extends DialogFragment {

    /**
     * Padding of the content on all sides, in pixels as setPadding takes it.
     */
    private static final int PADDING = 32;

    private String title;
    private String message;
    private String buttonText;
    private List<View> views = new ArrayList<>();
    /**
     * Stays empty until setButtons is called, which makes onCreateDialog show the single closing
     * button.
     */
    private List<DialogButton> buttons = Collections.emptyList();

    /** The context the dialog was made with. */
    public Context context;

    /** The check boxes among the content views, for the buttons to read. */
    public final List<CheckBox> checkBoxes = new ArrayList<>();

    public static ButtonDialogFragment newInstance(Context context, String title) {
        ButtonDialogFragment fragment = new ButtonDialogFragment();
        fragment.context = context;
        fragment.title = title;
        // The default label is the platform's OK text; the message overload replaces it.
        fragment.buttonText = context.getString(android.R.string.ok);
        return fragment;
    }

    /**
     * A message with one button that closes the dialog.
     */
    public static ButtonDialogFragment newInstance(Context context, String title, String message, String buttonText) {
        ButtonDialogFragment fragment = newInstance(context, title);
        fragment.message = message;
        fragment.buttonText = buttonText;
        return fragment;
    }

    public static ButtonDialogFragment create(Context context, String title) {
        return newInstance(context, title);
    }

    public static ButtonDialogFragment createWarning(Context context, String title, String message, String buttonText) {
        return newInstance(context, title, message, buttonText);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The label of the closing button shown when no buttons are set. */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setViews(List<View> views) {
        // Copies the list, so later changes to the caller's list are not seen and addContentView
        // appends to this copy, not to the caller's list.
        this.views = new ArrayList<>(views);
    }

    /** Adds a view below the content set so far. */
    public void addContentView(View view) {
        views.add(view);
    }

    public void setButtons(List<DialogButton> buttons) {
        // Keeps the caller's list itself, without copying; it is read only when the dialog is
        // built.
        this.buttons = buttons;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds on the hosting activity rather than on the stored context.
        Context context = getActivity();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(PADDING, PADDING, PADDING, PADDING);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // Size in scaled pixels, the default unit of setTextSize.
        titleView.setTextSize(20);
        content.addView(titleView);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
        }
        for (View view : views) {
            // A view keeps its parent from an earlier build, and adding a view that still has a
            // parent throws, so it is detached first; this matters whenever the dialog is rebuilt.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view);
        }
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Two passes keep each group in its given order, and every non-confirming button,
        // including any of an unknown type, comes before the confirming ones; for example OK,
        // Cancel, Later shows as Cancel, Later, OK.
        List<DialogButton> shown = new ArrayList<>();
        for (DialogButton button : buttons) {
            if (button.type != DialogButton.TYPE_POSITIVE) {
                shown.add(button);
            }
        }
        for (DialogButton button : buttons) {
            if (button.type == DialogButton.TYPE_POSITIVE) {
                shown.add(button);
            }
        }
        if (shown.isEmpty()) {
            // Added only when no buttons were given at all; its tap closes the dialog.
            shown.add(new DialogButton(buttonText, DialogButton.TYPE_POSITIVE, view -> dismiss()));
        }
        for (DialogButton button : shown) {
            Button view = new Button(context);
            view.setText(button.label);
            view.setOnClickListener(button.listener);
            // Width 0 with weight 1 gives every button an equal share of the row.
            buttonRow.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(buttonRow);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        return dialog;
    }
}
