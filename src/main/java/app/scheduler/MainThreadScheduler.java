package app.scheduler;

import io.reactivex.Scheduler;

/**
 * Kept as the single shared instance in MainSchedulerHolder.
 */
public final class MainThreadScheduler extends Scheduler {
}
