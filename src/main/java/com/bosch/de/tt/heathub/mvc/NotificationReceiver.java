/*
 * Shows an incoming push message as a dialog on its controller's screen. EvlaZoController
 * registers it for the pushNotificationToActivity action only while in the foreground.
 */
package com.bosch.de.tt.heathub.mvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dialog.ShowDialogRunnable;
import com.bosch.de.tt.heathub.R;

public final class NotificationReceiver extends BroadcastReceiver {
    public final EvlaZoController controller;

    public NotificationReceiver(EvlaZoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        // The intent must carry extras; a missing message key leaves message null, and the
        // concatenation then prints the word null.
        Bundle extras = intent.getExtras();
        String message = extras.getString("message");
        String title = controller.getString(R.string.push_notification_title);
        String text = message + " " + controller.getString(R.string.push_notification_open_hint);
        String positive = controller.getString(R.string.ok_label);
        // The dialog, holding the message followed by the open hint and an OK button, is posted to
        // the UI thread.
        controller.runOnUiThread(new ShowDialogRunnable(title, text, positive, controller, 0));
    }
}
