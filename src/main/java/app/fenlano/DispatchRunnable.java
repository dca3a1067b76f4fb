/*
 * Runs one of two calls, and mode decides how target and payload are cast. Mode 0 passes a
 * TBSOController and a callback Error to TBSOController.onTbsoSetupResult;
 * ControllerResultCallback posts this mode through runOnUiThread. Any other mode sets a
 * TBSOConfiguration on a TBSOManagementFragment.
 */
package app.fenlano;

import com.bosch.de.tt.heathub.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                TBSOController.onTbsoSetupResult((TBSOController) this.target, (com.bosch.de.tt.heathub.callback.Error) this.payload);
                return;
            default:
                ((TBSOManagementFragment) this.target).setTBSOConfiguration((TBSOConfiguration) this.payload);
        }
    }
}
