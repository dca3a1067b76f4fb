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
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * title, message, iconResId, showCancelButton and callback are read once in onCreateView, so they
 * must be set before the view is created.
 */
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
        // Confirm runs onAction only when callback is a DialogActionListener. Other listener types
        // only close the dialog.
        if (view.getId() == 2131362013) {
            final DialogListener callback = this.callback;
            if (callback instanceof DialogActionListener) {
                ((DialogActionListener)callback).onAction();
            }
            this.getDialog().cancel();
        }
        else if (view.getId() == 2131362012) {
            this.getDialog().cancel();
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(2131558520, viewGroup);
        this.confirmButton = (RelativeLayout)inflate.findViewById(2131362013);
        this.cancelButton = (RelativeLayout)inflate.findViewById(2131362012);
        final BoschTextView boschTextView = (BoschTextView)inflate.findViewById(2131361944);
        this.messageView = (BoschTextView)inflate.findViewById(2131362429);
        final ImageView imageView = (ImageView)inflate.findViewById(2131362011);
        this.getDialog().setTitle(this.getString(2131689888));
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the dialog shows
        // its content.
        this.getDialog().requestWindowFeature(1);
        // The window background is transparent, so only the inflated layout's own background
        // shows.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.contentFrame = (FrameLayout)inflate.findViewById(2131362019);
        this.divider = inflate.findViewById(2131362016);
        this.buttonBar = (LinearLayout)inflate.findViewById(2131362014);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        imageView.setBackground(this.getResources().getDrawable(2131230825));
        this.titleView = (TextView)inflate.findViewById(2131362018);
        this.iconView = (ImageView)inflate.findViewById(2131362017);
        this.titleView.setText(this.title);
        if (this.iconResId != 0) {
            this.iconView.setImageResource(this.iconResId);
        }
        else {
            this.iconView.setVisibility(View.GONE);
        }
        // In both branches, back press and outside touches do not dismiss the dialog. The flag
        // only decides whether the cancel button is visible.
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
        // Without a message, the layout's own text stays.
        if (this.message != null) {
            this.messageView.setText(this.message);
        }
        // Each call moves the view to the end of its parent's child list. The last one called ends
        // on top, so contentFrame overlays the divider and the button bar.
        this.buttonBar.bringToFront();
        this.divider.bringToFront();
        this.contentFrame.bringToFront();
        return inflate;
    }
    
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
