/*
 * The registration runs again through the login model: the loading state is shown, then a
 * connection is created for the controller's gateway, and its answer goes to a
 * GatewayConnectionCallback.
 */
package listeners;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.login.LoginModel;

import gateways.GatewayConnectionCallback;

/**
 * The OK of the "gateway already registered" question: the registration goes on with the data
 * entered, as for a new gateway.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final LoginController controller;
    public final int kind;

    public DialogClickListener(LoginController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The loading state comes before the request starts; this listener does not dismiss the
        // dialog itself.
        controller.showLoading();
        ((LoginModel) EvlaZoController.getEvlaZoModel(controller)).createConnection(controller.getApplicationContext(),
                controller.gateway, new GatewayConnectionCallback(controller));
    }
}
