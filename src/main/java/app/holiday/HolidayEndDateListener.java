/*
 * Receives the end date picked in the holiday mode view and accepts it only if it is not before
 * startDate. An accepted date updates endDate and the end date text. A rejected date leaves both
 * unchanged and may show an error message instead.
 */
package app.holiday;

import androidx.fragment.app.FragmentActivity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import ui.UiUtils;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeView;


import java.util.Calendar;

public final class HolidayEndDateListener implements DatePickerDialog.OnDateSetListener {

    public final CANHolidayModeView view;

    public final Calendar startDate;

    public final Calendar endDate;

    public HolidayEndDateListener(final CANHolidayModeView view, final Calendar startDate,
                                  final Calendar endDate) {
        this.view = view;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        // getInstance gives the current time and set changes only the date, so the picked day
        // keeps the current time of day when it is compared with startDate.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        // A pick at exactly the same instant as startDate counts as valid; any earlier instant
        // goes to the else branch.
        if (!calendar.before(startDate)) {
            endDate.set(year, month, day);
            this.view.endDateText.setText(this.view.dateFormat.format(calendar.getTime()));
        } else {
            final Context context = this.view.getContext();
            // The error message needs a FragmentActivity context; in any other context the rejection is silent.
            if (context instanceof FragmentActivity) {
                final FragmentActivity activity = (FragmentActivity) context;
                UiUtils
                        .showMessage(activity, this.view.getResources()
                                .getString(R.string.tbCanHolidayModePagePeriodIncorrectEndDateLabel));
            }
        }
    }
}
