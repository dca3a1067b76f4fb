/*
 * A Callable that returns the shared main-thread scheduler held by MainSchedulerHolder.
 */
package app.scheduler;

import java.util.concurrent.Callable;

public final class SchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return MainSchedulerHolder.mainThread;
    }
}
