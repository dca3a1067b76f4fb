/*
 * Turns model notifications into controller actions. On success, whatever the flag, it calls
 * TBSOController.handleBackPress for the controller and then hides the loading indicator. On error
 * it always logs. Only for a SetTBSOException does it build a dialog with the error title, the
 * message and a single OK button, show it through the controller's fragment manager under a fixed
 * tag, and then ask the controller to refresh management. Other exceptions are only logged.
 */
package app.fenlano;

import android.util.Log;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoModelListener;
import com.bosch.de.tt.heathub.mvc.tbso.SetTBSOException;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;

import listeners.DialogActionListener;
import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import java.util.Collections;

public final class ModelErrorListener implements EvlaZoModelListener {
    public final TBSOController controller;

    public ModelErrorListener(TBSOController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccessNotification(boolean success) {
        int unsetValue = TBSOController.UNSET_VALUE;
        TBSOController controller = this.controller;
        TBSOController.handleBackPress(controller);
        controller.hideLoading();
    }

    @Override
    public final void onErrorNotification(Exception exception) {
        int unsetValue = TBSOController.UNSET_VALUE;
        Log.e("TBSOController", "On Error TBSO Controller");
        if (exception instanceof SetTBSOException) {
            // show an error dialog with a single confirm button
            TBSOController controller = this.controller;
            ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(controller, controller.getString(R.string.tbso_error_title));
            dialog.setMessage(controller.getString(R.string.tbso_error_message));
            String okLabel = controller.getString(R.string.ok_label);
            dialog.setButtons(Collections.singletonList(new DialogButton(okLabel, 1, new DialogActionListener(dialog, 11))));
            dialog.show(controller.getFragmentManager(), "EMS2_tbso_controller_dialog");
            controller.refreshManagement();
        }
    }
}
