/*
 * Defers opening a number picker: the constructor captures the title, range, current value,
 * listener and host activity, and run builds a PickerDialogFragment from them. The range and value
 * travel in the argument Bundle with a fixed step of 1, an empty label and cyclic wrapping, while
 * the listener is handed over through the fragment's callback field. run must execute where the
 * activity's support fragment manager can accept a transaction.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

import app.listeners.HolidayModeCallback;

public final class ShowPickerTask implements Runnable
{
    public final HolidayModeCallback listener;
    public final int currentValue;
    public final String title;
    public final int maxValue;
    public final FragmentActivity activity;
    public final int minValue;
    
    public ShowPickerTask(final String title, final int maxValue, final int minValue, final int currentValue, final HolidayModeCallback listener, final FragmentActivity activity) {
        this.title = title;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = currentValue;
        this.listener = listener;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("title", this.title);
        arguments.putInt("dialog_picker_max", this.maxValue);
        arguments.putInt("dialog_picker_min", this.minValue);
        arguments.putInt("dialog_picker_step", 1);
        arguments.putInt("dialog_picker_current", this.currentValue);
        arguments.putString("dialog_picker_label", "");
        arguments.putBoolean("dialog_picker_cyclic", true);
        pickerDialogFragment.setCancelable(false);
        // The listener is an object reference, so it is set on the field rather than put into the
        // Bundle.
        pickerDialogFragment.callback = this.listener;
        pickerDialogFragment.setArguments(arguments);
        pickerDialogFragment.show(this.activity.getSupportFragmentManager(), "PickerDialog");
    }
}
