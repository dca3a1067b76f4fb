/*
 * Adds an optional question title and description text under the base dialog's header, both taken
 * from the fragment arguments. onCreate stores the argument values in fields. onCreateView runs
 * after it, builds the message layout into the base class's content frame and shows or hides each
 * text view based on those fields.
 */
package app.dialog;

import com.bosch.de.tt.heathub.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageDialogFragment2 extends MessageDialogFragment {

    public RelativeLayout layout;
    public TextView titleView2;
    public TextView messageView2;
    public String questionTitle;
    public String messageDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // With no arguments bundle, questionTitle and messageDescription stay null, so both
            // text views end up hidden.
            this.showCancelButton = bundle.getBoolean("negative_button");
            this.questionTitle = bundle.getString("question_title");
            this.messageDescription = bundle.getString("message_description");
            this.title = bundle.getString("title");
            this.iconResId = bundle.getInt("icon");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);

        // set the view layout
        LayoutInflater inf = (LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to contentFrame after super.onCreateView has
        // run.
        this.layout = (RelativeLayout) inf.inflate(R.layout.dialog_message, null);

        // add the message layout to the dialog content frame
        this.contentFrame.addView(this.layout);

        // set the title word of the dialog
        this.titleView2 = this.layout.findViewById(R.id.dae_title);
        this.messageView2 = this.layout.findViewById(R.id.dae_message_view);

        // set title text according to pass value
        if (this.questionTitle != null) {
            this.titleView2.setText(this.questionTitle);
        } else {
            this.titleView2.setVisibility(View.GONE);
        }

        // The message is hidden for both null and empty text, while the title above is hidden only
        // when null; an empty title keeps its view visible with no text.
        if (this.messageDescription == null || this.messageDescription.isEmpty()) {
            this.messageView2.setVisibility(View.GONE);
        } else {
            this.messageView2.setText(this.messageDescription);
        }

        return dialogView;
    }


}
