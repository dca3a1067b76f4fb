/*
 * Reacts to the system model's notifications for its SystemController. The first success hands the
 * circuit read to a SystemModelCallback of kind 4, the final success shows the push popup, and
 * errors are reported on the UI thread.
 */
package com.bosch.de.tt.heathub.mvc.system;

import android.widget.Toast;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.EvlaZoModelListener;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;

/**
 * Follows the loading of the system. When the gateway's properties are loaded (false) the circuits
 * are read; when everything is loaded (true) the home screen follows, after the push hint if it
 * was not shown yet. An error is shown and leads back to the login.
 */
public final class SystemListener implements EvlaZoModelListener {
    public final SystemController controller;

    public SystemListener(SystemController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccessNotification(boolean loaded) {
        if (!loaded) {
            // Kind 4 makes the callback pass the circuits to the same model the controller holds,
            // or report a failure as an HTTPException.
            ServiceFactory.getInstance().getResourceManagerService().getMainCircuits(
                    new SystemModelCallback((SystemModel) EvlaZoController.getEvlaZoModel(controller), 4));
        } else {
            // Posted to the UI thread because showing a popup touches views.
            controller.runOnUiThread(() -> SystemController.showPushNotificationPopup(controller));
        }
    }

    @Override
    public void onErrorNotification(Exception exception) {
        controller.runOnUiThread(() -> {
            // Falls back to the class name, so an exception without a message still shows readable
            // text, such as NoCircuitException.
            String message = exception.getMessage() != null ? exception.getMessage()
                    : exception.getClass().getSimpleName();
            Toast.makeText(controller, message, Toast.LENGTH_LONG).show();
            // Runs in the same UI-thread task, after the toast has been shown.
            LoginUtils.redirectToAppInitialPoint(controller);
        });
    }
}
