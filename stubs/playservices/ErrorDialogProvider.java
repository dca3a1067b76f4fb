package playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the Play services error dialog: a plain dialog that names the status.
 */
public final class ErrorDialogProvider {

    public static final ErrorDialogProvider INSTANCE = new ErrorDialogProvider();

    public Dialog createErrorDialog(Activity activity, int errorStatus, int requestCode,
                                    DialogInterface.OnCancelListener cancelListener) {
        // The requestCode is ignored, and there is no button that starts a resolution.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (status " + errorStatus + ").")
                .setOnCancelListener(cancelListener)
                .create();
    }
}
