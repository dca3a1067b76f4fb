/*
 * Runs when the user confirms the dialog. The view's loading state is switched on before the model
 * is asked to store the password, so loading already shows while the request runs.
 */
package system;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsModel;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;

import app.dialog.DialogActionListener;

/**
 * The confirmed change of a gateway's password: the settings screen shows loading while the model
 * sends it.
 */
public final class PasswordChangeAction implements DialogActionListener {
    public final SettingsController controller;
    public final Gateway gateway;
    public final String password;

    public PasswordChangeAction(SettingsController controller, Gateway gateway, String password) {
        this.controller = controller;
        this.gateway = gateway;
        this.password = password;
    }

    /**
     * The view and the model come from static getters on SettingsController and are cast to the
     * settings types. This action never clears the loading state.
     */
    @Override
    public void onAction() {
        ((SettingsView) SettingsController.getEvlaZoView(controller)).refreshLoadingState(true);
        ((SettingsModel) SettingsController.getEvlaZoModel(controller)).setPasswordForGateway(gateway, password);
    }
}
