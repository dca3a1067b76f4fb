/*
 * Lets a picker show its indexes as text from an IndexFormatter; setTitleFormatter adapts the
 * formatter's format method to the picker's own formatter.
 */
package picker;

import android.content.Context;
import android.widget.NumberPicker;

import app.format.IndexFormatter;

/**
 * A number picker over indexes whose texts a formatter gives.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public void setTitleFormatter(IndexFormatter formatter) {
        setFormatter(formatter::format);
    }
}
