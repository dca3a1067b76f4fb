/*
 * Creates a NotificationChannel with the given id and name at default importance; prepare does
 * nothing.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel of the app's alarm notifications (API 26 and later).
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    /** Nothing has to be made ready before a channel is created. */
    public static void prepare() {
    }

    public static NotificationChannel create(String id, String name) {
        // Default importance makes sound but doesn't pop up; the channel takes effect only once it
        // is registered with NotificationManager.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
