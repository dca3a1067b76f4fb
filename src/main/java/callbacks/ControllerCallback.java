/*
 * Routes dialog and save results back to the EditProgramController by kind. Kinds 0 and 1 insert
 * the chosen setpoint at the controller's selectedWeekDay and selectedIndex and then save. Kind 2
 * updates the selected switch point. Any other kind shows the error, if any, on the UI thread and
 * then runs DispatchRunnable with 17. The insert kinds read the selection when the result arrives,
 * so it must still hold the long-tapped position then.
 */
package callbacks;

import app.controller.DispatchRunnable;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.exception.EvlazoException;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;

import ui.UiUtils;

/**
 * Results for the program editor. Kinds 0 and 1: a chosen setpoint becomes a new switch point or a
 * new segment at the long-tapped day and minute, and the program is saved. Kind 2: the selected
 * switch point takes the chosen setpoint. Kind 3: the program was saved; edit mode ends and the day
 * page on screen redraws it (the other pages share the program and draw it when they are shown),
 * and an error is shown.
 */
public final class ControllerCallback implements Callback {
    public final EditProgramController controller;
    public final int kind;

    public ControllerCallback(EditProgramController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        switch (kind) {
            case 0:
            case 1:
                try {
                    if (kind == 0) {
                        controller.switchProgram.insertSwitchPoint((Setpoint) result, controller.selectedWeekDay,
                                controller.selectedIndex);
                    } else {
                        controller.switchProgram.insertSegment((Setpoint) result, controller.selectedWeekDay,
                                controller.selectedIndex);
                    }
                    // Saving happens only when the insert succeeded; an EvlazoException skips the
                    // save and shows its warning instead, so the program stays unsaved.
                    controller.saveSwitchProgram();
                } catch (EvlazoException e) {
                    controller.showWarningDialog(e);
                }
                return;
            case 2:
                controller.updateSwitchPointSetpoint((Setpoint) result);
                return;
            default:
                // Kind 3 and any other kind end here; the message and the dispatch run together on
                // the UI thread, message first.
                controller.runOnUiThread(() -> {
                    if (error != null) {
                        UiUtils.showMessage(controller, error.getMessage());
                    }
                    // Runs whether or not there was an error, so edit mode ends in both cases.
                    new DispatchRunnable(controller, 17).run();
                });
        }
    }
}
