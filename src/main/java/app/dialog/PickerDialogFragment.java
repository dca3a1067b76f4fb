/*
 * Lets the user pick a number from an evenly spaced range on a wheel and stores it as the holiday
 * fixed temperature. onCreate reads the range, start value, step, cyclic flag and label from the
 * arguments. onCreateView builds a PickerWheelAdapter from the same range and selects the wheel
 * item for the start value. On the positive button, the selected item index is turned back into a
 * value as min plus index times step and written to the holiday model of the fragment held by the
 * callback.
 */
package app.dialog;

import com.bosch.de.tt.heathub.R;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.listeners.HolidayModeCallback;
import app.wheel.WheelPicker2;

import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class PickerDialogFragment extends MessageDialogFragment {

    // picker
    public WheelPicker2 picker;
    public BoschTextView labelView;

    /**
     * Defaults used only when the dialog has no arguments: 0 to 30 in steps of 1, cyclic, no
     * label.
     */
    public int minValue = 0;
    public int maxValue = 30;
    public int currentValue = 0;
    public int step = 1;
    public boolean cyclic = true;
    public String labelText = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_button) {
            if (this.callback != null) {
                // The callback must be a HolidayModeCallback; any other listener type fails at
                // this cast.
                HolidayModeCallback holidayCallback = (HolidayModeCallback) this.callback;
                // Inverse of the wheel's item text: with min 5 and step 5, item 3 gives 20.
                int value = minValue + this.picker.getCurrentItem() * step;
                EMSHolidayModeFragment fragment = holidayCallback.fragment;
                // The chosen value is stored as the fixed holiday temperature and shown.
                fragment.holidayModel.getFixTemperature().setValue(value);
                fragment.showFixTemperature(fragment.holidayModel);
            }
            this.getDialog().cancel();
        } else if (v.getId() == R.id.negative_button) {
            this.getDialog().cancel();
        } else {
            Log.e("p", "Unknown view clicked");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.showCancelButton = true;
            this.title = bundle.getString("title");
            this.iconResId = bundle.getInt("icon");

            this.minValue = bundle.getInt("dialog_picker_min");
            this.maxValue = bundle.getInt("dialog_picker_max");
            this.currentValue = bundle.getInt("dialog_picker_current");
            this.step = bundle.getInt("dialog_picker_step");
            // Passing the field as the default keeps the wheel cyclic when the argument is absent.
            this.cyclic = bundle.getBoolean("dialog_picker_cyclic", this.cyclic);
            this.labelText = bundle.getString("dialog_picker_label");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);

        // inflate the picker xml layout
        LayoutInflater inf = (LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inf.inflate(R.layout.dialog_picker, null);

        // add the picker layout to the dialog content frame
        this.contentFrame.addView(layout);

        // find picker main components from layout
        this.picker = (WheelPicker2) layout.findViewById(R.id.wheel_picker);
        this.labelView = layout.findViewById(R.id.picker_label);

        // create adapter
        Context context = this.getActivity().getBaseContext();
        PickerWheelAdapter pickerAdapter = new PickerWheelAdapter();
        pickerAdapter.textColor = 0xFF101010;
        pickerAdapter.textSize = 24;
        pickerAdapter.context = context;
        pickerAdapter.itemResource = -1;
        pickerAdapter.itemTextResource = 0;
        pickerAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pickerAdapter.minValue = this.minValue;
        pickerAdapter.maxValue = this.maxValue;
        pickerAdapter.step = this.step;
        // itemResource ends as this layout rather than -1, so configureItemView only applies the
        // bold sans serif typeface, and the text color and size set above are not used.
        pickerAdapter.itemResource = R.layout.wheel_text_item;
        pickerAdapter.itemTextResource = R.id.wheel_text;

        // show the label if one is set
        if (!this.labelText.isEmpty()) {
            this.labelView.setText(this.labelText);
            this.labelView.setVisibility(View.VISIBLE);
            this.picker.invalidate();
        }

        // set the adapter
        this.picker.setViewAdapter(pickerAdapter);

        // enable/disable picker cyclic mode
        this.picker.setCyclic(this.cyclic);

        // select the item of the current value
        this.picker.selectItem(minToOffsetValue(this.currentValue));

        return dialogView;
    }

    /**
     * Maps a value to its wheel index by proportion, index = (items - 1) * |value - min| / |max -
     * min| with integer division; for min 5, max 30 and step 5 there are 6 items, so value 15
     * gives 5 * 10 / 25 = 2. It reads the adapter from the picker, so it must run after
     * setViewAdapter.
     */
    private int minToOffsetValue(int currentValue) {
        int offsetValue = 0;

        // Equal bounds give a single item at index 0 and avoid a division by zero.
        if (this.minValue != this.maxValue) {
            int distanceCurToValue = Math.abs(currentValue - this.minValue);
            int distanceMinToMax = Math.abs(this.maxValue - this.minValue);

            offsetValue = (((PickerWheelAdapter)this.picker.getViewAdapter()).getItemsCount() - 1) * distanceCurToValue / distanceMinToMax;
        }

        return offsetValue;
    }
}
