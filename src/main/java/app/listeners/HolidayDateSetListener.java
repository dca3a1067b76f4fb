package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.tt.icomdata.util.TimeUtils;

import ui.UiUtils;

import java.util.Calendar;

/**
 * Index 0 handles the start date. Every other index is treated as the end date.
 */
public final class HolidayDateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final int pickerIndex;
    public final EMSHolidayModeFragment fragment;

    public HolidayDateSetListener( EMSHolidayModeFragment fragment, int pickerIndex  )
    {
        this.pickerIndex = pickerIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet( DatePicker view, int year, int month, int day )
    {
        switch( pickerIndex )
        {
            default:
            {
                EMSHolidayModeFragment fragment = this.fragment;

                // The new date carries the current time of day, so the before() check compares
                // full timestamps, not only days.
                Calendar newEndDate = Calendar.getInstance();

                // Month is base 0 so December = 11
                newEndDate.set( year, month, day );

                // Is OK to start the holiday mode on the day it ends?
                if( !newEndDate.before( fragment.holidayModel.getStartDate() ) )
                {
                    // Set the new end date and add it to date text view
                    fragment.holidayModel.getEndDate().set( year, month, day );
                    fragment.endDateText.setText( fragment.dateFormat.format( newEndDate.getTime() ) );
                }
                else
                {
                    // An end date earlier than the start is rejected with a message, and the model
                    // and the text stay unchanged.
                    UiUtils.showMessage( fragment.getActivity(), fragment.getResources().getString( R.string.holiday_end_before_start ) );
                }

                break;
            }

            case 0:
            {
                EMSHolidayModeFragment fragment = this.fragment;

                Calendar newStartDate = Calendar.getInstance();

                // Month is base 0 so December = 11
                newStartDate.set( year, month, day );

                // Is the holiday mode ending before or the same day that I started the holiday mode?
                Calendar endDate = fragment.holidayModel.getEndDate();
                // An end date on the same day as the new start, or earlier, is moved onto the new
                // start, so the end never precedes the start.
                if( newStartDate.after( endDate ) || TimeUtils.isSameDay( newStartDate, endDate ) )
                {
                    // Move the end date to the new start date
                    endDate.set( year, month, day );
                    fragment.endDateText.setText( fragment.dateFormat.format( newStartDate.getTime() ) );
                }

                // The start date is always accepted. Only the end date is adjusted to fit it.
                fragment.holidayModel.getStartDate().set( year, month, day );
                fragment.startDateText.setText( fragment.dateFormat.format( newStartDate.getTime() ) );
            }
        }
    }
}
