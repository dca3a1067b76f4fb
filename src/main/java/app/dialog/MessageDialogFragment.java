/*
 * Builds a message dialog from the dialog_frame layout, filling its title, icon and message from
 * the public fields, which callers must set before the view is created. Both buttons route to
 * onClick: the positive button runs the callback's onAction when it is a DialogActionListener and
 * then cancels, and the negative one only cancels. The dialog can never be cancelled by back or by
 * an outside touch, whether or not the cancel button is shown. show adds the fragment through its
 * own transaction and does not show it once the manager's state is saved.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bosch.de.tt.heathub.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener
{
    public RelativeLayout cancelButton;
    public DialogListener callback;
    public RelativeLayout confirmButton;
    public View divider;
    public ImageView iconView;
    public BoschTextView messageView;
    public boolean showCancelButton;
    public FrameLayout contentFrame;
    public String title;
    public String message;
    public LinearLayout buttonBar;
    public TextView titleView;
    public int iconResId;
    
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.positive_button) {
            // Read once into a local so the type check and the call use the same reference.
            final DialogListener callback = this.callback;
            if (callback instanceof DialogActionListener) {
                ((DialogActionListener)callback).onAction();
            }
            this.getDialog().cancel();
        }
        else if (view.getId() == R.id.negative_button) {
            this.getDialog().cancel();
        }
    }
    
    /**
     * Runs each time the view is built, so the fields read here (title, iconResId,
     * showCancelButton, message) take effect only if they were set earlier.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_frame, viewGroup);
        this.confirmButton = (RelativeLayout)inflate.findViewById(R.id.positive_button);
        this.cancelButton = (RelativeLayout)inflate.findViewById(R.id.negative_button);
        final BoschTextView boschTextView = (BoschTextView)inflate.findViewById(R.id.dialog_message_header);
        this.messageView = (BoschTextView)inflate.findViewById(R.id.dae_message_view);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.dialog_message_image);
        this.getDialog().setTitle(this.getString(R.string.push_notification_error_message));
        this.getDialog().requestWindowFeature(1);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own backgrounds
        // show.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.contentFrame = (FrameLayout)inflate.findViewById(R.id.dialog_content_frame);
        this.divider = inflate.findViewById(R.id.dialog_divider);
        this.buttonBar = (LinearLayout)inflate.findViewById(R.id.dialog_button_bar);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        imageView.setBackground(this.getResources().getDrawable(R.drawable.dialog_message_icon_background));
        this.titleView = (TextView)inflate.findViewById(R.id.dae_title);
        this.iconView = (ImageView)inflate.findViewById(R.id.dialog_icon);
        this.titleView.setText(this.title);
        // An iconResId of 0 means no icon and collapses the icon view instead of leaving empty
        // space.
        if (this.iconResId != 0) {
            this.iconView.setImageResource(this.iconResId);
        }
        else {
            this.iconView.setVisibility(View.GONE);
        }
        // Both branches turn off cancelling; showCancelButton only decides whether the negative
        // button stays visible.
        if (!this.showCancelButton) {
            this.cancelButton.setVisibility(View.GONE);
            this.getDialog().setCancelable(false);
            this.getDialog().setCanceledOnTouchOutside(false);
            super.setCancelable(false);
        }
        else {
            this.getDialog().setCancelable(false);
            this.getDialog().setCanceledOnTouchOutside(false);
            super.setCancelable(false);
        }
        // A null message keeps whatever text the layout defines.
        if (this.message != null) {
            this.messageView.setText(this.message);
        }
        // Each bringToFront moves the view to the top of its parent's drawing order, so where
        // these views share a parent the content frame, raised last, ends uppermost.
        this.buttonBar.bringToFront();
        this.divider.bringToFront();
        this.contentFrame.bringToFront();
        return inflate;
    }
    
    /**
     * commitAllowingStateLoss lets the commit go through even if state is saved between the check
     * and the commit. Any exception from the transaction is caught, so a failed show leaves no
     * dialog and raises no error.
     */
    @Override
    public final void show(final FragmentManager fragmentManager, final String s) {
        // Once the state is saved, the dialog is not shown at all.
        if (!fragmentManager.isStateSaved()) {
            try {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, s);
                transaction.commitAllowingStateLoss();
            }
            catch (Exception ex) {
                ex.toString();
            }
        }
    }
}
