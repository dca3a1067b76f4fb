/*
 * One handler for every kind: a click hides the activity's loading indicator, dismisses no dialog
 * itself and leaves the controller's data untouched.
 */
package holidaylist;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;

/**
 * The OK of a message on the holiday mode list; the list stays as it is.
 */
public final class HolidayListDialogCallback implements View.OnClickListener {
    public final EMSHolidayModeListController controller;
    public final int kind;

    public HolidayListDialogCallback(EMSHolidayModeListController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        controller.activity.hideLoading();
    }
}
