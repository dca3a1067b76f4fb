/*
 * Checks whether the platform's play services are installed at the given minimum version and
 * reacts when they are not. The method returns true only when the availability check reports
 * status 0. Every other status returns false, after either showing an error dialog or logging and
 * finishing the activity.
 */
package com.bosch.de.tt.heathub.service.alarm.galarm;

import playservices.AvailabilityChecker;
import playservices.ErrorDialogProvider;

import android.app.Activity;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Util for play services.
 */
public class PlayServicesUtil {
    protected static final String TAG = "PlayServicesUtil";

    /**
     * Method to check whether the os modules for google push messages are available.
     */
    public static boolean checkPlayServices(final Activity activity) {
        int versionCode = 12451000;
        AtomicBoolean showLongError = AvailabilityChecker.notificationCancelled;
        int errorStatus = AvailabilityChecker.checkAvailability(activity, versionCode);
        if (errorStatus != 0) {
            final boolean isLongError;
            // Only the listed statuses get an error dialog, created with request code 9000; any
            // other status is logged and ends the activity.
            switch (errorStatus) {
                case 1:
                case 2:
                case 3:
                case 9:
                case 18:
                    // A missing install that may be updating right now is reported as status 18
                    if (18 == errorStatus) {
                        isLongError = true;
                    } else {
                        // Status 1 is shown as 18 only when isUpdating reports true. So status 1
                        // during an update produces the dialog for 18, while status 2 produces the
                        // dialog for 2 unchanged.
                        isLongError = errorStatus == 1
                                ? AvailabilityChecker.isUpdating(activity) : false;
                    }
                    errorStatus = isLongError
                            ? 18
                            : errorStatus;
                    ErrorDialogProvider errorDialog = ErrorDialogProvider.INSTANCE;
                    errorDialog.createErrorDialog(activity, errorStatus, 9000, null).show();
                    break;
                default:
                    Log.e(TAG, "Oops! This device is not supported!");
                    // The activity is finished, yet the method still returns false, so callers
                    // must not keep using the activity.
                    activity.finish();
            }
            return false;
        } else {
            return true;
        }
    }
}
