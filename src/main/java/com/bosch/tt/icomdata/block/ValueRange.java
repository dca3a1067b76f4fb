/*
 * Holds immutable float bounds and tests membership, including both ends.
 */
package com.bosch.tt.icomdata.block;

/**
 * A closed range of values, for example the temperatures a circuit accepts.
 */
public class ValueRange {

    private final float min;

    private final float max;

    public ValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMinValue() {
        return min;
    }

    public float getMaxValue() {
        return max;
    }

    /**
     * With bounds 5 and 30, both 5.0 and 30.0 pass and 30.5 fails; NaN always fails, because every
     * comparison with it is false.
     */
    public boolean inRange(float value) {
        return value >= min && value <= max;
    }
}
