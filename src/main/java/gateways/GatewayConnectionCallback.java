/*
 * Login result handler: all work is posted to the controller's UI thread, where the loading
 * indicator is hidden first on every path. A password-reset error opens a confirm dialog whose
 * answer comes back through ActionCallback with this callback; other errors become a message on
 * screen.
 */
package gateways;

import app.dialog.DialogLauncher;
import app.listeners.ActionCallback;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.exception.LoginException;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.util.LoginUtils;

import ui.UiUtils;

/**
 * The outcome of a login on the login screen. A success is handed to the login view, which goes on
 * to load the system, or after a registration stores the new gateway. After a password
 * reset on the gateway the user confirms, and the personal password entered is set and used to
 * log in again (ActionCallback 1). Any other error is shown.
 */
public final class GatewayConnectionCallback implements Callback<Void> {
    public final LoginController controller;

    public GatewayConnectionCallback(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Error error, Void result) {
        controller.runOnUiThread(() -> {
            controller.hideLoading();
            if (error == null) {
                // The listener of the controller's model receives the success; what follows,
                // loading the system or storing a gateway, is decided there.
                LoginController.getEvlaZoModel(controller).listener.onSuccessNotification(true);
            } else if (error.getType() == ErrorType.PASSWORD_RESET_ERROR) {
                new DialogLauncher(controller, controller.getString(R.string.login_password_reset_title),
                        controller.getString(R.string.login_password_reset_message), new ActionCallback(this, 1), 0).run();
            } else {
                // An ApiError's code is turned into a LoginException and translated for display;
                // any other error shows its own message text.
                String message = error instanceof ApiError
                        ? LoginUtils.getTranslatedException(controller, new LoginException(((ApiError) error).getCode()))
                        : error.getMessage();
                UiUtils.showMessage(controller, message);
            }
        });
    }
}
