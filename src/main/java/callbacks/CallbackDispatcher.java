/*
 * Moves the result of the holiday mode delete onto the UI thread by running an ErrorRunnable for
 * the controller and the error.
 */
package callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;

import app.ui.ErrorRunnable;

/**
 * Kind 12: the holiday mode was deleted; the form ends as after a save.
 */
public final class CallbackDispatcher implements Callback {
    public final EMSHolidayModeController controller;
    public final int kind;

    public CallbackDispatcher(EMSHolidayModeController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        // The result is dropped and kind is not read; the error, null on success, is all the
        // runnable gets. runOnUiThread runs it at once when already on the UI thread and posts it
        // otherwise.
        controller.activity.runOnUiThread(new ErrorRunnable(controller, error));
    }
}
