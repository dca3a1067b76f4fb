/*
 * Pairs each kind of value with integer lower and upper bounds, for example -100 to 200 for
 * temperature and 0 to 20 for pressure, while INFINITE covers the whole int range.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * Interval of values with according metric.
 */
public enum Interval {

    NONE(0, 0), INFINITE(Integer.MIN_VALUE, Integer.MAX_VALUE), TEMPERATURE(-100, 200), PERCENTAGE(0, Integer.MAX_VALUE), PRESSURE(0, 20);

    public final int lowerBound;
    public final int upperBound;

    Interval(int lower, int upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }
}
