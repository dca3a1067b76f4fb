package com.bosch.de.tt.heathub.mvc.info;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.login.LoginView;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;

import e3.W0_2;
import e3.t0_2;

import java.util.Objects;

/**
 * Runnable that shows or hides the loading indicator of a view,
 * or applies the default data collection state (mode 1).
 */
public final class UiUpdateRunnable implements Runnable {

    /**
     * Modes 0, 2 and any value above 1 cast target to InfoView, LoginView and SettingsView
     * respectively. The view constructor does not check the match, so a wrong mode throws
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

    /**
     * This constructor always uses mode 1. A null owner fails here at construction rather than
     * later in run.
     */
    public UiUpdateRunnable(W0_2 owner, boolean aState) {
        this.mode = 1;
        this.flag = aState;
        this.target = Objects.requireNonNull(owner);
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
            case 1:
                final W0_2 owner = (W0_2) this.target;
                final boolean oldState = ((t0_2) owner.k).f();
                // true when the stored default already equals the requested state
                final boolean alreadySet =
                        (((t0_2) owner.k).I != null && ((t0_2) owner.k).I) == this.flag;
                ((t0_2) owner.k).I = this.flag;
                if (alreadySet) {
                    t0_2.l(((t0_2) owner.k).p);
                    ((t0_2) owner.k).p.x.b(this.flag,
                            "Default data collection state already set to");
                }

                if (((t0_2) owner.k).f() == oldState
                        || ((t0_2) owner.k).f()
                        != (((t0_2) owner.k).I != null && ((t0_2) owner.k).I)) {
                    t0_2.l(((t0_2) owner.k).p);
                    ((t0_2) owner.k).p.u
                            .c(
                                    "Default data collection is different than actual status",
                                    this.flag, oldState);
                }

                // owner.A() runs in every case, after both checks.
                owner.A();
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
