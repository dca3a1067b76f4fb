/*
 * Opens the detail screen for a tapped holiday entry. It builds a CANHolidayModeController from
 * the adapter item at the tapped position. It then swaps that controller into the
 * holiday_mode_content container of the list controller's activity and records the change on the
 * back stack.
 */
package app.holiday;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.CANListAdapter;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeController;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeListController;


public final class HolidayListItemClickListener implements AdapterView.OnItemClickListener {

    public final CANHolidayModeListController listController;

    public final CANListAdapter adapter;

    public HolidayListItemClickListener(final CANHolidayModeListController listController, final CANListAdapter adapter) {
        this.listController = listController;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The controller is created before the activity check, so it is built even when the tap is
        // then ignored.
        final CANHolidayModeController holidayModeController = CANHolidayModeController
                .newInstance(adapter.getItem(position));
        final FragmentActivity activity = listController.getActivity();
        // With no activity the tap has no visible effect.
        if (null != activity) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.holiday_mode_content, holidayModeController,
                    "CANHolidayModeController");
            // Adding the transaction to the back stack lets Back undo the replace and show the
            // list again.
            fragmentTransaction.addToBackStack("CANHolidayModeController");
            // commit schedules the transaction rather than running it at once, and it throws
            // IllegalStateException if the activity has already saved its state.
            fragmentTransaction.commit();
        }
    }
}
