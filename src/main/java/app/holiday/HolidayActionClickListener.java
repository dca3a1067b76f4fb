/*
 * Click handler whose fixed action code decides what a click on the holiday mode view does. It
 * either opens the start date picker, opens the end date picker, or applies the current
 * configuration.
 */
package app.holiday;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeView;

public final class HolidayActionClickListener implements View.OnClickListener {

    public final int action;

    public final CANHolidayModeView view;

    public HolidayActionClickListener(final CANHolidayModeView view, final int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final CANHolidayModeView.CANHolidayModeViewListener holidayModeViewListener;

        switch (action) {
            case 0:
                CANHolidayModeView.showStartDatePicker(view);
                break;
            case 1:
                CANHolidayModeView.showEndDatePicker(view);
                break;
            // Any code other than 0 or 1, such as 2, applies view.configuration; if no listener is
            // set, the click does nothing.
            default:
                holidayModeViewListener = view.listener;
                if (null != holidayModeViewListener) {
                    holidayModeViewListener.applyHolidayModeConfiguration(view.configuration);
                }
                break;
        }
    }
}
