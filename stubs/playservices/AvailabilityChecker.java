package playservices;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Play services availability check. This machine has no Play services; the
 * stand-in reports them available (status 0) so that the app's push code, which runs on the
 * Firebase stand-ins, can go on.
 */
public final class AvailabilityChecker {

    public static final AtomicBoolean notificationCancelled = new AtomicBoolean(false);

    private AvailabilityChecker() {
    }

    /**
     * Ignores both arguments, so no minimum version is ever enforced.
     */
    public static int checkAvailability(Context context, int minimumVersionCode) {
        return 0;
    }

    public static boolean isUpdating(Context context) {
        return false;
    }
}
