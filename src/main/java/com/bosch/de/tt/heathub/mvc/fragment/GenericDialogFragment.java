/*
 * Shows a modal dialog with a title, message and detail text taken from its argument bundle, plus
 * confirm and cancel buttons. onCreateView reads the arguments, removes the window title and
 * background, makes the dialog non-cancelable, and attaches click listeners that each receive this
 * fragment. The owner registers its GenericDialogFragmentListener through setDialogListener, which
 * stores it in dialogListener.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import androidx.fragment.app.DialogFragment;

/**
 * Thin wrapper around the general dialog form.
 */
public class GenericDialogFragment extends DialogFragment {

    /**
     * Keys read from the arguments bundle in onCreateView; callers put their strings under these
     * keys before the dialog is shown.
     */
    public static final String BUNDLE_MESSAGE = "message";
    public static final String BUNDLE_MESSAGE_DETAIL = "detail";
    public static final String BUNDLE_TITLE = "title";

    public GenericDialogFragmentListener dialogListener;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView detailView;
    public LinearLayout contentLayout;
    public View dividerView;
    public RelativeLayout confirmButton;
    public RelativeLayout cancelButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_generic, container);

        // The arguments bundle is expected to be set before the view is created.
        Bundle bundle = getArguments();

        // With default values ""
        // To be sure when the message is not set, a default message is not displayed.
        String title = bundle.getString(BUNDLE_TITLE, "");
        String message = bundle.getString(BUNDLE_MESSAGE, "");
        String details = bundle.getString(BUNDLE_MESSAGE_DETAIL, "");
        // Set the dialog title

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setTitle(getString(R.string.channel_menu_title));

        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false);

        iconView = (ImageView) rootView.findViewById(R.id.icon);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        messageView = (TextView) rootView.findViewById(R.id.message);
        detailView = (TextView) rootView.findViewById(R.id.details);
        dividerView = rootView.findViewById(R.id.divider);
        titleView = (TextView) rootView.findViewById(R.id.title);

        // The icon's background always takes the error colour, whatever the message.
        iconView.setBackgroundColor(getResources().getColor(R.color.error));

        confirmButton =
                (RelativeLayout) rootView.findViewById(R.id.generic_confirm);
        cancelButton =
                (RelativeLayout) rootView.findViewById(R.id.generic_cancel);
        // implement logic for confirm action
        confirmButton.setOnClickListener(new GenericDialogConfirmClickListener(this));
        // implement logic for cancel action
        cancelButton.setOnClickListener(new GenericDialogCancelClickListener(this));

        titleView.setText(title);
        messageView.setText(message);
        detailView.setText(details);

        // Raising these views puts them above overlapping siblings in their parents' drawing
        // order.
        contentLayout.bringToFront();
        messageView.bringToFront();
        detailView.bringToFront();
        dividerView.bringToFront();

        return rootView;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setDialogListener(final GenericDialogFragmentListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface GenericDialogFragmentListener {
        void onDialogConfirmed();
        void onDialogCanceled();
    }
}
