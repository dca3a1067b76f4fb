/*
 * A Runnable that holds its controller and kind; each run calls showLoading on the controller's
 * activity.
 */
package holidaylist;

import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;

/**
 * Shows the screen's loading state while the holiday mode form works, on the UI thread.
 */
public final class HolidayFormAction implements Runnable {
    public final EMSHolidayModeController controller;
    public final int kind;

    public HolidayFormAction(EMSHolidayModeController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity is read at run time, so it must be set on the controller by the time the
        // runnable executes.
        controller.activity.showLoading();
    }
}
