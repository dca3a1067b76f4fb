/*
 * Holds the gateway and the local-connection flag of the current login attempt, and forwards
 * credential checks and personal password setup to the administration service. createConnection
 * has to run first, because setNewPasswordAndLogin reports an error while no gateway is stored.
 * Results come back through the callback objects handed to the service, each of which also
 * receives this model.
 */
package com.bosch.de.tt.heathub.mvc.login;

import app.persistence.LoginCallbackTransaction;

import password.PasswordInitCallback;

import android.content.Context;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.service.ServiceFactory;

public class LoginModel extends EvlaZoModel {

    /**
     * Last connection mode chosen. The three-argument createConnection reuses it.
     */
    public boolean useLocalConnection = false;
    public Gateway gateway;

    public Gateway getGateway() {
        return this.gateway;
    }

    public boolean getUseLocalConnection() {
        return this.useLocalConnection;
    }

    public void setNewPasswordAndLogin(Context context, String personalPass, Callback<Void> callback) {
        if (gateway != null) {
            ServiceFactory.getInstance().getAdministrationService().initializePersonalPassword
                    (gateway, personalPass, new PasswordInitCallback(this, callback, context, 3));
        } else {
            // Without a gateway, the callback immediately gets an error with a null result and the
            // service is not called.
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error("Login data is null!"), null);
        }
    }

    public void createConnection(Context context, Gateway gateway, Callback<Void> callback) {
        // Reuses the stored connection mode, which is false until a four-argument call sets it,
        // and passes the application context on.
        createConnection(context.getApplicationContext(), gateway, useLocalConnection, callback);
    }

    public void createConnection(Context context,
                                    Gateway gateway,
                                    boolean useLocalConnection,
                                    Callback<Void> callback) {
        // Both fields are set before the service call, so the callback transaction and later
        // getters see this attempt's gateway and mode.
        this.useLocalConnection = useLocalConnection;
        this.gateway = gateway;
        ServiceFactory.getInstance().getAdministrationService()
                .validateCredentials(
                        gateway,
                        getUseLocalConnection(),
                        new LoginCallbackTransaction(this, callback, context, gateway)
                );
    }

}
