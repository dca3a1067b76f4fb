/*
 * Carries the gateway and the new password with the request, so
 * SettingsModel.handlePasswordChangeResult receives both alongside the error and the gateway the
 * call returns.
 */
package callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.settings.SettingsModel;

/**
 * Kind 4: the answer to a gateway password change, handed to the settings model with the gateway
 * and password it was sent for.
 */
public final class PasswordChangeCallback implements Callback<Gateway> {
    public final SettingsModel model;
    public final Gateway gateway;
    public final String password;
    public final int kind;

    public PasswordChangeCallback(SettingsModel model, Gateway gateway, String password, int kind) {
        this.model = model;
        this.gateway = gateway;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Gateway currentGateway) {
        // kind is stored but not read here; the static handler is given the model explicitly.
        SettingsModel.handlePasswordChangeResult(model, gateway, password, error, currentGateway);
    }
}
