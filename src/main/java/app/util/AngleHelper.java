package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Static helpers and switches shared by unrelated parts of the app.
 */
public final class AngleHelper {

    /** Whether the store reports the tariff-based optimisation subscription as bought. */
    public static boolean subscribed;

    /** Whether the store has acknowledged that purchase. */
    public static boolean acknowledged;

    /** Whether the subscription screens open on the management page rather than the offer. */
    public static boolean hasSubscription;

    /** Whether the app offers tariff-based optimisation at all. */
    public static boolean tbsoEnabled = true;

    /** A test override that keeps an enabled tariff on in release builds without a purchase; off. */
    public static boolean tbsoOverrideEnabled;

    /** Whether the settings use the alternative label for the tariff entry. */
    public static boolean alternateLabels;

    private AngleHelper() {
    }

    /**
     * Converts density-independent pixels to pixels of the context's display, rounded down.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
