package com.bosch.de.tt.heathub.mvp.history;

/**
 * Arithmetic on recorded values, whose slots hold the sum y of c samples.
 */
public final class RecordUtil {

    private static final float EPSILON = 0.0001F;

    private RecordUtil() {
    }

    /**
     * The mean of a slot: its sum divided by its sample count; 0 for a slot without samples.
     */
    public static float calculateAverage(float sum, float count) {
        return equalFloat(count, 0) ? 0 : sum / count;
    }

    public static boolean equalFloat(float first, float second) {
        return Math.abs(first - second) < EPSILON;
    }

    /**
     * Rounds to the nearest multiple of step, for example 21.26 with step 0.1 gives 21.3.
     */
    public static float roundFloat(float value, float step) {
        return Math.round(value / step) * step;
    }
}
