/*
 * Handles one option of the dialog. It dismisses the dialog, then picks the follow-up by comparing
 * the option's string resource id. The three setpoint options share one dialog text and differ
 * only in the ControllerCallback kind: 0 inserts a switch point, 1 inserts a segment, and 2 edits
 * the switch point. That kind decides what is done with the chosen setpoint.
 */
package clicks;

import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;

import app.dialog.ButtonDialogFragment;
import callbacks.ControllerCallback;

/**
 * Kind 3: an option of the switch point option dialog; the dialog closes and the chosen option
 * opens its setpoint or delete dialog for the selected day, time and switch point.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final EditProgramController controller;
    public final int option;
    public final ButtonDialogFragment dialog;
    public final int kind;

    public OptionClickListener(EditProgramController controller, int option, ButtonDialogFragment dialog, int kind) {
        this.controller = controller;
        this.option = option;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before any branch, so the dialog closes whichever option was chosen.
        dialog.dismiss();
        if (option == R.string.option_add_switch_point) {
            controller.showSetpointDialog(controller.getString(R.string.dialog_content_edit_temperature),
                    new ControllerCallback(controller, 0));
        } else if (option == R.string.option_add_segment) {
            controller.showSetpointDialog(controller.getString(R.string.dialog_content_edit_temperature),
                    new ControllerCallback(controller, 1));
        } else if (option == R.string.option_edit_switch_point) {
            controller.showSetpointDialog(controller.getString(R.string.dialog_content_edit_temperature),
                    new ControllerCallback(controller, 2));
        } else {
            // Any option id other than the three above opens the delete dialog, so a new option
            // must be matched before this else.
            controller.showDeleteSegmentDialog();
        }
    }
}
