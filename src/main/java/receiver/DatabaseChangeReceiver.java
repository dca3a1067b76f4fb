/*
 * Turns a system-change broadcast into a reload of the system screen, but only for a controller
 * that is currently in front.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;

/**
 * Told by the refresher that the gateway's system has changed (bus type, system type, circuits or
 * temperature levels). The screen in front then loads the system again, which also restarts the
 * refresher.
 */
public final class DatabaseChangeReceiver extends BroadcastReceiver {
    public final EvlaZoController controller;
    public final int kind;

    public DatabaseChangeReceiver(EvlaZoController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives while the controller is in the background is dropped, not
        // queued, so it starts nothing later.
        if (controller.inForeground) {
            controller.createIntent(SystemController.class);
        }
    }
}
