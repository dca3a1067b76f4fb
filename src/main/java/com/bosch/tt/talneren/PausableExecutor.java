/*
 * A ScheduledThreadPoolExecutor whose core pool is fixed at two threads; it adds only the resume
 * hook, which changes nothing in scheduling.
 */
package com.bosch.tt.talneren;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The executor that messages run on: queued messages one after the other, repeating messages at
 * their fixed delay.
 */
public class PausableExecutor extends ScheduledThreadPoolExecutor {

    private static final int THREADS = 2;

    public PausableExecutor() {
        super(THREADS);
    }

    /**
     * Lets held messages run again. This executor never holds any back, so there is nothing to
     * release.
     */
    public void resume() {
    }
}
