package app.dialog;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the views of one option list row
 */
public final class ViewHolder {
    // radio button
    public RadioButton radioButton;
    //check box
    public CheckBox checkBox;
    //text view
    public TextView title;
}
