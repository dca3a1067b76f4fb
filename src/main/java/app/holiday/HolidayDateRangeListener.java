package app.holiday;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeView;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.util.Calendar;

public final class HolidayDateRangeListener implements DatePickerDialog.OnDateSetListener {

    public final CANHolidayModeView view;

    public final Calendar endDate;

    public final Calendar startDate;

    public HolidayDateRangeListener(final CANHolidayModeView view, final Calendar endDate,
                                    final Calendar startDate) {
        this.view = view;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        // getInstance keeps the current time of day and only year, month (0-based) and day are
        // replaced, so the comparisons below also see the time fields.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        // A start on or after the end day moves the end with it. isSameDay lets a pick on the end
        // day count even when its time of day is earlier than endDate's.
        if (calendar.after(endDate) || TimeUtils.isSameDay(calendar, endDate)) {
            endDate.set(year, month, day);
            this.view.endDateText.setText(this.view.dateFormat.format(calendar.getTime()));
        }
        // startDate takes the picked day whatever the comparison gave.
        startDate.set(year, month, day);
        this.view.startDateText.setText(this.view.dateFormat.format(calendar.getTime()));
    }
}
