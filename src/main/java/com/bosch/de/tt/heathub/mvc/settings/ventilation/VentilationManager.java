/*
 * Static helper with one entry point. It uses the installed app's launch intent or else a store
 * intent, starts it, and shows the global error message when nothing can handle it.
 */
package com.bosch.de.tt.heathub.mvc.settings.ventilation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bosch.de.tt.heathub.R;

/**
 * Opens the ventilation app. Its package comes from the ventilation_app_package setting; when that
 * app isn't installed, the store opens on it, or searches for the ventilation app by name when no
 * package is set.
 */
public final class VentilationManager {

    private VentilationManager() {
    }

    public static void openHRV(Activity activity) {
        String appPackage = activity.getString(R.string.ventilation_app_package);
        // An empty setting skips the package lookup entirely, because there is no package to ask
        // about.
        Intent launch = appPackage.isEmpty() ? null
                : activity.getPackageManager().getLaunchIntentForPackage(appPackage);
        if (launch == null) {
            Uri store = appPackage.isEmpty()
                    ? Uri.parse("market://search?q=" + Uri.encode(activity.getString(R.string.tab_ventilation)))
                    : Uri.parse("market://details?id=" + appPackage);
            launch = new Intent(Intent.ACTION_VIEW, store);
        }
        try {
            activity.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            ui.UiUtils.showMessage(activity, activity.getString(R.string.evlazo_global_error));
        }
    }
}
