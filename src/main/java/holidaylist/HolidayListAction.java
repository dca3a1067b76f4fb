/*
 * A Runnable whose kind, fixed at construction, decides whether a run hides or shows the list
 * activity's loading indicator.
 */
package holidaylist;

import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;

/**
 * The screen's loading state for the holiday mode list, on the UI thread: kind 0 shows it while the
 * list works, kind 1 ends it.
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
        // Only 1 hides the indicator; 0 and every other value show it.
        if (kind == 1) {
            controller.activity.hideLoading();
        } else {
            controller.activity.showLoading();
        }
    }
}
