/*
 * Resolves the shared main-thread scheduler and refuses to hand back null.
 */
package app.rx;

import app.scheduler.MainSchedulerHolder;
import app.scheduler.SchedulerCallable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

public abstract class SchedulerResolver {
    
    // The callable is not invoked; the holder's scheduler is read directly.
    public static Scheduler requireScheduler(SchedulerCallable callable) {
        Scheduler callableResult;
        try {
            callableResult = MainSchedulerHolder.mainThread;
            if (callableResult == null) {
                // A null scheduler is turned into an exception here so callers never receive null.
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable t) {
            // RxJava's propagate rethrows runtime exceptions and errors as they are and wraps
            // checked ones in a RuntimeException.
            throw Exceptions.propagate(t);
        }

        return callableResult;
    }
}
