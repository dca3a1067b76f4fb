/*
 * Dispatches clicks on the holiday-mode screen by action code. Codes 7 and 6 select circuit mode 2
 * and 1, codes 1 and 0 apply holiday mode 2 and 1, code 5 asks for delete confirmation, and code 4
 * saves the model through the fragment's listener. Codes 3 and 2 open the end and start date
 * pickers, and any other code opens the fixed-temperature picker. Dialogs are launched through
 * runOnUiThread on the fragment's activity.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import app.dialog.DialogLauncher;
import app.dialog.ShowPickerTask;

import java.util.Calendar;

public final class HolidayModeClickListener implements View.OnClickListener
{
    public final int action;
    public final EMSHolidayModeFragment fragment;

    public HolidayModeClickListener( EMSHolidayModeFragment fragment, int action  )
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View v )
    {
        switch( action )
        {
            case 7:
            {
                fragment.selectHcMode( 2 );
                break;
            }

            case 6:
            {
                fragment.selectHcMode( 1 );
                break;
            }

            case 5:
            {
                FragmentActivity activity = fragment.getActivity();
                String title = fragment.getString( R.string.holiday_delete_message );
                // Confirming runs ActionCallback code 0, which calls the listener's
                // deleteHolidayMode with this fragment and its holiday model.
                activity.runOnUiThread( new DialogLauncher( activity, title, "", new ActionCallback( fragment, 0 ), 0 ) );
                break;
            }

            case 4:
            {
                fragment.listener.updateHolidayMode( fragment, fragment.holidayModel );
                break;
            }

            case 3:
            {
                Calendar calendar = fragment.holidayModel.getEndDate();
                // The picker opens on the current end date's year, month and day, and picker index
                // 1 routes the chosen date to the end-date branch of HolidayDateSetListener.
                DatePickerDialog d = new DatePickerDialog( fragment.getActivity(), new HolidayDateSetListener( fragment, 1 ), calendar.get( 1 ), calendar.get( 2 ), calendar.get( 5 ) );
                DatePicker datePicker = d.getDatePicker();
                Calendar minDate = Calendar.getInstance();
                // Month 0 is January, as Calendar months are zero-based, and only days from this
                // fixed point on can be chosen.
                minDate.set( 2009, 0, 1 );
                datePicker.setMinDate( minDate.getTimeInMillis() );
                d.show();
                break;
            }

            case 2:
            {
                Calendar calendar = fragment.holidayModel.getStartDate();
                // Works like the end-date picker but with index 0, which routes the date to the
                // start-date handling.
                DatePickerDialog d = new DatePickerDialog( fragment.getActivity(), new HolidayDateSetListener( fragment, 0 ), calendar.get( 1 ), calendar.get( 2 ), calendar.get( 5 ) );
                DatePicker datePicker = d.getDatePicker();
                Calendar minDate = Calendar.getInstance();
                minDate.set( 2009, 0, 1 );
                datePicker.setMinDate( minDate.getTimeInMillis() );
                d.show();
                break;
            }

            case 1:
            {
                fragment.applyHolidayMode( 2 );
                break;
            }

            case 0:
            {
                fragment.applyHolidayMode( 1 );
                break;
            }

            default:
            {
                Float fixTemperature = fragment.holidayModel.getFixTemperature().getValue();

                FragmentActivity activity = fragment.getActivity();

                String title = fragment.getResources().getString( R.string.holiday_fixed_temperature_title );
                // The range limits and the current value are truncated to int, so a fixed
                // temperature of 21.5 opens the picker at 21.
                int max = (int) HeatingCircuit.TEMPERATURE_RANGE.getMaxValue();
                int min = (int) HeatingCircuit.TEMPERATURE_RANGE.getMinValue();
                int currentValue = fixTemperature.intValue();
                HolidayModeCallback callback = new HolidayModeCallback( fragment );
                activity.runOnUiThread( new ShowPickerTask( title, max, min, currentValue, callback, activity ) );
            }
        }
    }
}
