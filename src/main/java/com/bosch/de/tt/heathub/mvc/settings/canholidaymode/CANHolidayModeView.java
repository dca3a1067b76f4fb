/*
 * Compound view for editing a CAN holiday mode, with an on/off switch, a start date and an end
 * date in a long localized date format, and an apply button. The constructor inflates the layout
 * into this FrameLayout. It wires the start row, end row and apply button to
 * HolidayActionClickListener with codes 0, 1 and 2, and the switch to SettingsSwitchListener.
 * setConfiguration must run before either date picker opens, because both static show methods read
 * their dates from the stored configuration.
 */
package com.bosch.de.tt.heathub.mvc.settings.canholidaymode;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.listeners.SettingsSwitchListener;

import app.holiday.HolidayActionClickListener;
import app.holiday.HolidayDateRangeListener;
import app.holiday.HolidayEndDateListener;

public class CANHolidayModeView extends FrameLayout {

    public final Switch holidaySwitch;
    public final TextView startDateText;
    public final TextView endDateText;
    /**
     * Formats day, full month name and four-digit year in the device's default locale, which is
     * fixed when the view is built.
     */
    public final SimpleDateFormat dateFormat;

    public CANHolidayModeConfiguration configuration;
    public CANHolidayModeViewListener listener;

    /**
     * Implemented by CANHolidayModeController, which receives the configuration to apply through
     * it.
     */
    public interface CANHolidayModeViewListener {

        void applyHolidayModeConfiguration(final CANHolidayModeConfiguration configuration);
    }

    /**
     * The shorter constructors pass null attributes and zero style values down to the
     * four-argument one, which does all the setup.
     */
    public CANHolidayModeView(Context context) {
        this(context, null);
    }

    public CANHolidayModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CANHolidayModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CANHolidayModeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated without a parent and attached by addView at the end, so every widget lookup
        // before that runs against the detached layout.
        View view = View.inflate(this.getContext(), R.layout.settings_canholidaymode_view, null);

        dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

        holidaySwitch = (Switch) view.findViewById(R.id.holidaySettingsSwitch);
        startDateText = (TextView) view.findViewById(R.id.startText);
        endDateText = (TextView) view.findViewById(R.id.endText);

        LinearLayout startLayout = (LinearLayout) view.findViewById(R.id.startLayout);
        startLayout.setOnClickListener(new HolidayActionClickListener(this, 0));

        LinearLayout endLayout = (LinearLayout) view.findViewById(R.id.endLayout);
        endLayout.setOnClickListener(new HolidayActionClickListener(this, 1));

        ((Button) view.findViewById(R.id.applyButton)).setOnClickListener(new HolidayActionClickListener(this, 2));

        holidaySwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));

        addView(view);
    }

    /**
     * Opens a picker preset to the saved start date. HolidayDateRangeListener gets both saved
     * dates with the end date first, and a configuration with no holiday mode or dates would throw
     * here.
     */
    public static void showStartDatePicker(CANHolidayModeView view) {
        Calendar savedStartDate = view.configuration.getHolidayMode().getStartDate();
        Calendar savedEndDate = view.configuration.getHolidayMode().getEndDate();

        DatePickerDialog startDateDialog = new DatePickerDialog(view.getContext(), new HolidayDateRangeListener(view, savedEndDate, savedStartDate),
                savedStartDate.get(Calendar.YEAR), savedStartDate.get(Calendar.MONTH), savedStartDate.get(Calendar.DAY_OF_MONTH));
        // Earliest selectable day comes from getMinimumDate in epoch milliseconds.
        startDateDialog.getDatePicker().setMinDate(view.getMinimumDate());
        startDateDialog.show();
    }

    private long getMinimumDate() {
        // Only year, month and day are set, so the current time of day stays in the returned
        // milliseconds.
        Calendar minDate = Calendar.getInstance();
        minDate.set(2012, Calendar.JANUARY, 1);
        return minDate.getTimeInMillis();
    }

    /**
     * Mirrors showStartDatePicker, but presets the end date and passes the start date first to
     * HolidayEndDateListener.
     */
    public static void showEndDatePicker(CANHolidayModeView view) {
        Calendar savedEndDate = view.configuration.getHolidayMode().getEndDate();
        Calendar savedStartDate = view.configuration.getHolidayMode().getStartDate();

        // configure the DatePickerDialog which displays for the selected end date
        DatePickerDialog endDateDialog = new DatePickerDialog(view.getContext(), new HolidayEndDateListener(view, savedStartDate, savedEndDate),
                savedEndDate.get(Calendar.YEAR), savedEndDate.get(Calendar.MONTH), savedEndDate.get(Calendar.DAY_OF_MONTH));
        endDateDialog.getDatePicker().setMinDate(view.getMinimumDate());
        endDateDialog.show();
    }

    public void setListener(final CANHolidayModeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the configuration and refreshes the widgets. The switch is checked only when
     * activation equals ON, so any other state leaves it off.
     */
    public void setConfiguration(final CANHolidayModeConfiguration configuration) {
        this.configuration = configuration;

        boolean activated = configuration.getActivated() == CANHolidayModeConfiguration.CANHolidayModeActivated.ON;
        Date startDate = this.configuration.getHolidayMode().getStartDate().getTime();
        Date endDate = this.configuration.getHolidayMode().getEndDate().getTime();

        // setChecked fires the SettingsSwitchListener registered in the constructor whenever the
        // checked state actually changes.
        holidaySwitch.setChecked(activated);
        startDateText.setText(dateFormat.format(startDate));
        endDateText.setText(dateFormat.format(endDate));
    }
}
