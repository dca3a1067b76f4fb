/*
 * A plain holder for the two views of a row; both fields are set after creation.
 */
package wizard;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * The views of one wizard option row, kept in the row's tag.
 */
public final class WizardViewHolder {
    public TextView textView;
    public RadioButton radioButton;
}
