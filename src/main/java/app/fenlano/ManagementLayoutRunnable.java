/*
 * Calls showManagementLayout on the held fragment, passing true when mode is 0 and false for every
 * other mode, so either call can be handed on as a Runnable.
 */
package app.fenlano;

import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;

public final class ManagementLayoutRunnable implements Runnable {
    public final int mode;
    public final TBSOManagementFragment fragment;

    public ManagementLayoutRunnable(TBSOManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.showManagementLayout(true);
                return;
            default:
                this.fragment.showManagementLayout(false);
        }
    }
}
