/*
 * Turns model results into UI reactions for one EvlaZoController. Successes refresh its view,
 * while errors are sorted by exception type into a refresh, a log entry, a message to the user, or
 * no reaction.
 */
package com.bosch.de.tt.heathub.mvc;

import android.util.Log;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.exception.CancelExtraDHWException;
import com.bosch.de.tt.heathub.exception.MixedSwitchProgramException;
import com.bosch.de.tt.heathub.exception.RemoteControlException;
import com.bosch.tt.talneren.retryer.HTTPException;

import ui.UiUtils;

public final class EvlaZoModelListenerImpl implements EvlaZoModelListener {
    public final EvlaZoController controller;

    public EvlaZoModelListenerImpl(EvlaZoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorNotification(Exception e) {
        String message;
        int bool = EvlaZoController.UNUSED_FLAG;
        message = e.getMessage();

        if (e instanceof HTTPException) {
            // The HTTP code arrives as a string and is parsed, so a non-numeric code throws
            // NumberFormatException.
            int code = Integer.parseInt(((HTTPException) e).getCode());
            if (code == 403 || code == 404) {
                // 403 and 404 trigger a view refresh without UI update, posted to the UI thread
                // through RefreshRunnable.
                controller.runOnUiThread(new RefreshRunnable(this));
            } else {
                Log.e("EvlaZoController", "onErrorNotification -> HTTP: " + code);
            }
        } else if (e instanceof MixedSwitchProgramException) {
            Log.e("EvlaZoController", "Exception - Mixed Switch Program");
        } else if (e instanceof RemoteControlException) {
            // Only remote control and extra DHW cancel failures show a message; exceptions of any
            // other type get no reaction.
            UiUtils.showMessage(this.controller, this.controller.getString(R.string.remote_control_message));
        } else if (e instanceof CancelExtraDHWException) {
            UiUtils.showMessage(this.controller, this.controller.getString(R.string.extra_dhw_cancel_failed));
        }
    }

    @Override
    public final void onSuccessNotification(boolean updateUi) {
        int bool = EvlaZoController.UNUSED_FLAG;
        // Refreshes using the caller's updateUi flag, on the calling thread.
        controller.evlaZoView.refresh(controller.evlaZoModel, updateUi);
    }
}
