/*
 * Immutable sample count and sum for one slot, so the slot's mean is y divided by c; for example c
 * 4 and y 86 give 21.5.
 */
package com.bosch.de.tt.heathub.domain.model.history;

/**
 * One slot of a recording: c is the number of samples and y their sum.
 */
public class HistoryRecord {

    private final float c;

    private final float y;

    public HistoryRecord(float c, float y) {
        this.c = c;
        this.y = y;
    }

    public float getC() {
        return c;
    }

    public float getY() {
        return y;
    }
}
