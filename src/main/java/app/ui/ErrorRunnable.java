/*
 * Finishes a holiday mode save or delete on the UI thread. Loading is hidden first in both
 * outcomes, so the spinner never outlives the request. After that comes either a dialog or a back
 * press.
 */
package app.ui;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;

import app.talneren.request.StepCallback;
import ui.DialogUtils;

/**
 * The end of a save or delete in the holiday mode form, on the UI thread: the loading state ends;
 * an error is shown and the form stays, otherwise the form goes back, as the back key does, to the
 * list loaded again.
 */
public final class ErrorRunnable implements Runnable {
    public final EMSHolidayModeController controller;
    public final Error error;

    public ErrorRunnable(StepCallback step, Error error) {
        // The controller is taken from the step's service field, which must hold an
        // EMSHolidayModeController or the cast fails.
        this((EMSHolidayModeController) step.service, error);
    }

    public ErrorRunnable(EMSHolidayModeController controller, Error error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.activity.hideLoading();
        if (error != null) {
            // Only a generic text is shown and the error's own details go unused; the dialog's
            // click handler does nothing.
            DialogUtils.showDialog(view -> { }, controller.activity,
                    controller.activity.getString(R.string.evlazo_global_error), false);
        } else {
            controller.activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
