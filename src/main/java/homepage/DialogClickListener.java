/*
 * A click sends at most one write through the controller's resource manager service and dismisses
 * the dialog right after starting it, without waiting for the answer. The shared reload callback
 * ignores error and result and only calls updateGatewayOffset, so a failed write still reloads the
 * page.
 */
package homepage;

import android.view.View;

import app.dialog.ButtonDialogFragment;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;

/**
 * The confirm buttons of the home page's dialogs. Kind 0 ends extra hot water, kind 2 deletes the
 * holiday mode (by its bus variant); both reload the page when the gateway has answered. Kind 1 is
 * the cancel of an operation mode change, which shows the current mode again.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final HomePageController controller;
    public final ButtonDialogFragment dialog;
    public final int kind;

    public DialogClickListener(HomePageController controller, ButtonDialogFragment dialog, int kind) {
        this.controller = controller;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Callback<Void> reload = (error, result) -> controller.updateGatewayOffset();
        switch (kind) {
            case 0: {
                // The controller's extraDHW must be set when this dialog is confirmed; its stop
                // temperature is carried over unchanged.
                ExtraDHW extraDHW = controller.extraDHW;
                // A time of 0 switches extra hot water off.
                Measurement stop = extraDHW.getTime().clone();
                stop.setValue(0);
                // The cast requires the controller's circuit to be a DHWCircuit.
                controller.resourceManagerService.setExtraDHW((DHWCircuit) controller.circuit,
                        new ExtraDHW(extraDHW.getStopTemperature(), stop,
                                ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF), reload);
                break;
            }
            case 1:
                // Sends nothing: the mode selector is reset to the controller's stored operation
                // mode config.
                controller.mainView.setCurrentOperationMode(controller.operationModeConfig);
                break;
            default:
                // A CAN configuration is deleted per circuit and any other by its holiday mode;
                // with no configuration nothing is sent and no reload happens, yet the dialog
                // still closes.
                if (controller.holidayModeConfig instanceof CANHolidayModeConfiguration) {
                    controller.resourceManagerService.deleteCANHolidayMode(controller.circuit, reload);
                } else if (controller.holidayModeConfig != null) {
                    controller.resourceManagerService.deleteEMS2HolidayMode(
                            controller.holidayModeConfig.getHolidayMode(), reload);
                }
                break;
        }
        dialog.dismiss();
    }
}
