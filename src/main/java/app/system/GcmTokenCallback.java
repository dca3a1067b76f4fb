/*
 * Callback for a GCM token migration that either ignores the outcome or logs an error when one is
 * reported, depending on its mode.
 */
package app.system;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;

public final class GcmTokenCallback implements Callback<Void> {

    public final int mode;

    public GcmTokenCallback(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onResult(final Error evlaZoError, final Void unused) {
        // mode 0 ignores the result, every other mode logs a failed migration
        switch (mode) {
            case 0:
                break;
            default:
                // A null error counts as success and nothing is logged; the Void result is never
                // read.
                if (null != evlaZoError) {
                    Log.e("SystemModel", "Error in GCM token migration");
                }
                break;
        }
    }
}
