/*
 * Static setup that fixes DEFAULT_VALUE at 0 and resolves the main-thread scheduler once, so class
 * loading fails if that scheduler is null.
 */
package app.scheduler;

import app.rx.SchedulerResolver;

public abstract class SchedulerInit {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        SchedulerCallable schedulerCallable = new SchedulerCallable();
        SchedulerResolver.requireScheduler(schedulerCallable);
    }

}
