package holidaylist;

import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;

/**
 * Shows the screen's loading state while the holiday mode list works, on the UI thread.
 */
public final class HolidayListAction implements Runnable {
    public final EMSHolidayModeListController controller;
    public final int kind;

    public HolidayListAction(EMSHolidayModeListController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.activity.showLoading();
    }
}
