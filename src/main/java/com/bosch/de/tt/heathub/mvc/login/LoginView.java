/*
 * Reacts to LoginModel changes for the LoginController it was built with. It updates the loading
 * indicator, then uses the controller's current fragment tag to choose the next step. The context
 * must be that controller, because it is cast both to LoginController and to Activity.
 */
package com.bosch.de.tt.heathub.mvc.login;

import android.app.Activity;
import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.info.UiUpdateRunnable;

import program.ProgramTimeCallback;

public class LoginView extends EvlaZoView {

    public final Context context;

    public LoginView(Context context) {
        this.context = context;
    }

    @Override
    public void refresh(EvlaZoModel model, boolean loading) {
        refreshLoadingState(loading);

        LoginModel loginMode = (LoginModel) model;
        Gateway gateway = loginMode.getGateway();
        LoginController controller = (LoginController) context;
        // On the login fragment, the gateway is logged in and the system screen opened. On
        // registration, the gateway is saved, loading is switched off and a UI task is posted. Any
        // other tag does nothing.
        switch (controller.getTypeFragment()) {
            case LoginController.LOGIN_FRAGMENT_TAG:
                controller.loginToGateWay(gateway, loginMode.getUseLocalConnection());
                break;
            case LoginController.LOGIN_NEW_REGISTER:
                controller.updateGateway(gateway);

                refreshLoadingState(false);

                ((Activity) context).runOnUiThread(new ProgramTimeCallback(this, 4));
                break;
            default:
                break;
        }
    }

    /**
     * The change is posted to the UI thread, so callers need not be on it.
     */
    public synchronized void refreshLoadingState(boolean loading) {
        Activity activity = (Activity) context;
        Runnable action = new UiUpdateRunnable(this, loading, 2);

        activity.runOnUiThread(action);
    }
}
