package app.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * Pairs a context with the text view that shows a label; the context is fixed, but the label view
 * can be replaced.
 */
public final class LabelHolder {
    public final Context context;          // context

    public TextView label;                 // text view to hold label

    /**
     * LabelHolder constructor
     *
     * @param context   context
     * @param view      text view to hold label
     */
    public LabelHolder(Context context, TextView view) {
        this.context = context;
        this.label = view;
    }
}
