/*
 * Turns a controller result into an action on TBSOController, and the mode fixed at construction
 * decides how the result is read. Mode 0 finishes the controller when the Boolean result is true.
 * Mode 1 starts the billing flow when it is false. Any other mode posts a mode-0 DispatchRunnable
 * to the UI thread, so the error reaches onTbsoSetupResult there.
 */
package app.fenlano;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;

public final class ControllerResultCallback implements Callback {
    public final int mode;
    public final TBSOController controller;

    public ControllerResultCallback(TBSOController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }
    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
        // mode selects which controller result this callback handles
        switch (this.mode) {
            case 0:
                Boolean tbsoSetupResult = (Boolean) result;
                int setupUnsetValue = TBSOController.UNSET_VALUE;
                if (tbsoSetupResult) {
                    this.controller.finish();
                }
                return;
            case 1:
                Boolean value = (Boolean) result;
                int billingUnsetValue = TBSOController.UNSET_VALUE;
                if (!value) {
                    this.controller.launchBillingFlow();
                }
                return;
            default:
                // Void has no instances, so this cast only passes for null; any other object
                // throws ClassCastException.
                Void value1 = (Void) result;
                int errorUnsetValue = TBSOController.UNSET_VALUE;
                this.controller.runOnUiThread(new DispatchRunnable(0, this.controller, error));
                return;
        }
    }
}
