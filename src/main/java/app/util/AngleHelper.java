/*
 * Holds app-wide flags as plain mutable static fields, along with dial geometry and a unit
 * conversion. The dial functions map a value range onto one full turn and back. valueToAngle and
 * pointToValue invert each other through the shared offset, and span counts the range with both
 * ends included.
 */
package app.util;

import android.graphics.PointF;
import android.util.Pair;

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

    /** Whether the app offers tariff-based optimisation at all. */
    public static boolean tbsoEnabled = true;

    /** A test override that keeps an enabled tariff on in release builds without a purchase; off. */
    public static boolean tbsoOverrideEnabled;

    /** Whether the settings use the alternative label for the tariff entry. */
    public static boolean alternateLabels;

    private AngleHelper() {
    }

    /**
     * The screen angle in degrees of a value of the dial's range: the range runs once around the
     * dial, and the offset turns it so that the dial's current time is at the top.
     */
    public static float valueToAngle(float value, Pair<Float, Float> range, float angleOffset) {
        // Example: the range 0 to 23 spans 24, so value 6 gives 6 * 360 / 24 = 90 degrees, minus
        // the offset.
        return (value - range.first) * 360f / span(range) - angleOffset;
    }

    /** The screen angle at which a segment starting at the value begins; as valueToAngle. */
    public static float angleFor(float value, Pair<Float, Float> range, float angleOffset) {
        return valueToAngle(value, range, angleOffset);
    }

    /** The value of the dial's range at the given point; the inverse of valueToAngle. */
    public static float pointToValue(PointF point, float angleOffset, PointF center, Pair<Float, Float> range) {
        // Example: with offset 0 and range 0 to 23, a point straight below the center gives angle
        // 90, which is value 0 + 90 * 24 / 360 = 6.
        return range.first + calculateAngle(point, angleOffset, center, true) * span(range) / 360f;
    }

    /**
     * The angle in degrees, 0 up to 360, of a point around the center, counted from the dial's
     * origin (the start of its range) clockwise, or counter-clockwise when direction is false.
     */
    public static float calculateAngle(PointF point, float angleOffset, PointF center, boolean direction) {
        // atan2 returns -180 to 180, with 0 pointing right. Screen y grows downward, so a point
        // straight below the center gives 90.
        float screenAngle = (float) Math.toDegrees(Math.atan2(point.y - center.y, point.x - center.x));
        // Java's remainder keeps the sign of the left operand, so -90 stays -90 here and the next
        // line turns it into 270.
        float angle = ((direction ? screenAngle : -screenAngle) + angleOffset) % 360f;
        return angle < 0 ? angle + 360f : angle;
    }

    private static float span(Pair<Float, Float> range) {
        // One is added so that both ends count: 0 to 23 is 24 steps, and 23 lands at 345 degrees,
        // just short of a full turn.
        return range.second - range.first + 1f;
    }

    /**
     * Converts density-independent pixels to pixels of the context's display, rounded down.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
