package com.bosch.de.tt.heathub.mvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dialog.ShowDialogRunnable;

public final class NotificationReceiver extends BroadcastReceiver {
    public final EvlaZoController controller;

    public NotificationReceiver(EvlaZoController controller) {
        this.controller = controller;
    }

    /**
     * Shows a dialog with the intent's message extra followed by a fixed string. It receives
     * broadcasts only between onResume and onPause of its controller.
     */
    @Override
    public final void onReceive(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String message = extras.getString("message");
        EvlaZoController _this = this.controller;
        String title = _this.getString(2131690276);
        String text = message + " " + _this.getString(2131690219);
        String positive = _this.getString(2131690220);
        _this.runOnUiThread(new ShowDialogRunnable(title, text, positive, _this, 0));
    }
}
