/*
 * Provides two shared static executors; TaskCompletionSource registers its listener on ioExecutor.
 */
package tasks;

import support.ThreadExecutor;

import common.MainExecutor;

public abstract class TaskExecutors {
    public static final ThreadExecutor ioExecutor = new ThreadExecutor(1);
    public static final MainExecutor mainExecutor = new MainExecutor(1);
}
