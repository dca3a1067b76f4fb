package com.bosch.de.tt.heathub.mvc.info;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.login.LoginView;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;

/**
 * Runnable that shows or hides the loading indicator of a view.
 */
public final class UiUpdateRunnable implements Runnable {

    /**
     * Mode 0 casts target to InfoView, mode 2 to LoginView and any other mode to SettingsView. The view constructor does not check the match, so a wrong mode throws
     * ClassCastException only when run.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;

    /**
     * Create a runnable that shows (pending true) or hides the loading indicator of the view.
     */
    public UiUpdateRunnable(EvlaZoView view, boolean pending, int mode) {
        this.mode = mode;
        target = view;
        flag = pending;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                final InfoView view = (InfoView) this.target;
                // The view's context must be a EvlaZoController, because it is cast without a
                // check.
                if (this.flag) {
                    ((EvlaZoController) view.context).showLoading();
                } else {
                    ((EvlaZoController) view.context).hideLoading();
                }
                break;
            case 2:
                final LoginView loginView = (LoginView) this.target;
                if (this.flag) {
                    ((EvlaZoController) loginView.context).showLoading();
                } else {
                    ((EvlaZoController) loginView.context).hideLoading();
                }
                break;
            case 3:
            default:
                final SettingsView settingsView = (SettingsView) this.target;
                if (this.flag) {
                    ((EvlaZoController) settingsView.context).showLoading();
                } else {
                    ((EvlaZoController) settingsView.context).hideLoading();
                }
                break;
        }
    }
}
