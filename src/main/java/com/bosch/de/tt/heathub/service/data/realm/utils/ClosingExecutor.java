/*
 * Wraps one single-thread executor, so submitted tasks run one at a time in submission order.
 * Close stops new submissions, then blocks the calling thread.
 */
package com.bosch.de.tt.heathub.service.data.realm.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A single-thread executor for try-with-resources: closing it waits until the submitted work has
 * run, as ExecutorService.close does from Java 19 on.
 */
public class ClosingExecutor implements AutoCloseable {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public void close() {
        executor.shutdown();
        try {
            // Long.MAX_VALUE nanoseconds is about 292 years, so this waits in effect without
            // limit; the boolean result is ignored.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; close then returns without waiting for
            // the remaining tasks.
            Thread.currentThread().interrupt();
        }
    }
}
