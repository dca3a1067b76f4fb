/*
 * Handles the answer of a switch-program request for a ChangeProgramController, with the kind
 * choosing the work. Kind 1 only calls loadData and ignores the error and result. Any other kind
 * stores the program on the controller and redraws the week view through the controller's handler.
 * It then requests the program names on its own, and loads them through the same handler when they
 * arrive without error.
 */
package switchprogram;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.mvc.program.ChangeProgramController;
import com.bosch.de.tt.heathub.util.TimeUtils;

import java.util.List;

/**
 * Kind 0: the active switch program of a program page; it is drawn in the week view (empty when it
 * could not be read), reported to the listener while the page is shown, and the program names are
 * read for the change dialog. Kind 1: the active program was changed, so the page loads again.
 */
public final class ActiveProgramCallback implements Callback {
    public final ChangeProgramController controller;
    public final int kind;

    public ActiveProgramCallback(ChangeProgramController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        if (kind == 1) {
            controller.loadData();
            return;
        }
        // An error throws the result away, so the page is drawn with a null program. Without an
        // error, the result is cast to SwitchProgram.
        SwitchProgram program = error == null ? (SwitchProgram) result : null;
        controller.handler.post(() -> {
            controller.switchProgram = program;
            // The week view is drawn for the device's time, which is now shifted by
            // deviceDateOffset seconds, not for the phone's own clock.
            controller.renderWeekView(TimeUtils.dateWithSecondsOffset(controller.deviceDateOffset));
            if (program != null && controller.notifyingListener && controller.changeProgramListener != null) {
                controller.changeProgramListener.onProgramChanged(controller, program);
            }
        });
        // The names request starts at once, beside the posted render, and nothing here orders the
        // two updates.
        controller.resourceManagerService.getSwitchProgramNames(controller.circuit, controller.getPageKey(),
                (Error namesError, List<String> names) -> {
                    if (namesError == null && names != null) {
                        controller.handler.post(() -> controller.loadDisplayNames(names));
                    }
                });
    }
}
