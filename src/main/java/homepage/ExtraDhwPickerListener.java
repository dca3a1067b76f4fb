/*
 * The picker's value goes through valueAt to give minutes, which are stored under the gateway's id
 * and sent as the new extra hot water time with status ON. The dialog closes as soon as the write
 * starts, and the reload follows the answer whether or not it failed.
 */
package homepage;

import android.view.View;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.service.LocalStorageService;

import app.dialog.ButtonDialogFragment;
import picker.ValuePicker;

/**
 * The confirm button of the extra hot water picker: the picked minutes are kept for the gateway
 * and extra hot water starts for that time; the page reloads when the gateway has answered.
 */
public final class ExtraDhwPickerListener implements View.OnClickListener {
    public final HomePageController controller;
    public final ValuePicker picker;
    public final ButtonDialogFragment dialog;
    public final LocalStorageService localStorageService;
    public final Gateway gateway;

    public ExtraDhwPickerListener(HomePageController controller, ValuePicker picker, ButtonDialogFragment dialog,
            LocalStorageService localStorageService, Gateway gateway) {
        this.controller = controller;
        this.picker = picker;
        this.dialog = dialog;
        this.localStorageService = localStorageService;
        this.gateway = gateway;
    }

    @Override
    public void onClick(View view) {
        // The raw picker value is not used directly; what is stored and sent is valueAt's result
        // for it.
        int minutes = picker.valueAt(picker.getValue());
        // Stored before the write, so the choice is kept locally even if the gateway rejects it.
        localStorageService.setExtraDHWTime(minutes, gateway.getGatewayId());
        // Requires controller.extraDHW to be set; its time measurement is the one that gets the
        // new minutes.
        Measurement time = controller.extraDHW.getTime().clone();
        time.setValue(minutes);
        Callback<Void> reload = (error, result) -> controller.updateGatewayOffset();
        // The cast requires a DHWCircuit, and the stop temperature is carried over from the
        // controller's extraDHW.
        controller.resourceManagerService.setExtraDHW((DHWCircuit) controller.circuit,
                new ExtraDHW(controller.extraDHW.getStopTemperature(), time,
                        ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON), reload);
        dialog.dismiss();
    }
}
