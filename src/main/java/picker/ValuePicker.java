package picker;

import android.content.Context;

/**
 * A picker over the values min, min + step, ... up to max, started at value. Its indexes count the
 * steps from min; the label is its description for screen readers.
 */
public class ValuePicker extends NumberPickerView {

    public ValuePicker(Context context, int value, int min, int max, int step, String label) {
        super(context);
        int stepSize = Math.max(step, 1);
        setMinValue(0);
        setMaxValue(Math.max(0, (max - min) / stepSize));
        setValue(Math.max(0, Math.min(getMaxValue(), (value - min) / stepSize)));
        setWrapSelectorWheel(false);
        setContentDescription(label);
    }
}
