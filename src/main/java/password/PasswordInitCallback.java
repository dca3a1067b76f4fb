/*
 * Continues a login after the gateway's personal password has been set. onResult either passes the
 * error straight back to the waiting login callback, or hands the returned gateway and that same
 * callback to the login model to open a connection.
 */
package password;

import android.content.Context;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.login.LoginModel;

/**
 * After the new personal password is set on the gateway, logs in with it; an error ends the login.
 */
public final class PasswordInitCallback implements Callback<Gateway> {
    public final LoginModel model;
    public final Callback<Void> callback;
    public final Context context;
    public final int kind;

    public PasswordInitCallback(LoginModel model, Callback<Void> callback, Context context, int kind) {
        this.model = model;
        this.callback = callback;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Gateway gateway) {
        // On an error no gateway exists, so the callback is answered here with null; only on
        // success is it handed on to createConnection.
        if (error != null) {
            callback.onResult(error, null);
        } else {
            model.createConnection(context, gateway, callback);
        }
    }
}
