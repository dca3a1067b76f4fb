/*
 * Maps a stepped value range onto the picker's zero-based indexes. The constructor turns value,
 * min, max and step into an index range and a start index, and valueAt turns an index back into a
 * value.
 */
package picker;

import android.content.Context;

/**
 * A picker over the values min, min + step, ... up to max, started at value. Its indexes count the
 * steps from min; the label is its description for screen readers.
 */
public class ValuePicker extends NumberPickerView {

    private final int min;
    private final int stepSize;

    public ValuePicker(Context context, int value, int min, int max, int step, String label) {
        super(context);
        this.min = min;
        // A step of zero or less is treated as 1, which also keeps the divisions below from
        // dividing by zero.
        this.stepSize = Math.max(step, 1);
        setMinValue(0);
        // Example: min 10, max 30, step 5 gives indexes 0 to 4. Integer division drops a partial
        // last step, so max 32 also gives 4, and max below min gives a single index 0.
        setMaxValue(Math.max(0, (max - min) / stepSize));
        // The start index is clamped into range and rounds down: value 17 with min 10 and step 5
        // gives index 1, that is value 15.
        setValue(Math.max(0, Math.min(getMaxValue(), (value - min) / stepSize)));
        setWrapSelectorWheel(false);
        setContentDescription(label);
    }

    /**
     * @return The value the index stands for: min plus index steps.
     */
    public int valueAt(int index) {
        return min + index * stepSize;
    }
}
