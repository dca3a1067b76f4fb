/*
 * Counts the outcomes of a fixed number of underlying tasks and completes one aggregate task once
 * every outcome has been reported. Every callback updates the counters under the shared lock. The
 * aggregate fails if any task failed, is otherwise cancelled if any task was cancelled, and
 * otherwise succeeds with null.
 */
package tasks;

import java.util.concurrent.ExecutionException;

public final class TaskAggregator implements SuccessListener, FailureListener, CancellationListener{
    public final int count;
    public final Object lock = new Object();
    public final Task task;


    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception exception;
    public boolean cancelled;

    public TaskAggregator(int count, Task task) {
        this.count = count;
        this.task = task;
    }

    // From SuccessListener
    @Override
    public final void onSuccess(Object object) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }

    // From FailureListener
    @Override
    public final void onFailure(Exception exception) {
        synchronized (lock) {
            failureCount++;
            this.exception = exception;
            checkCompletion();
        }
    }

    // From CancellationListener
    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    public final void checkCompletion() {
        // Completion fires only when the sum equals count exactly; with count 3, two successes and
        // one cancellation give 3 and cancel the task.
        int completeCount = successCount + failureCount + cancelCount;

        if (completeCount == count) {
            Exception exception1 = exception;

            if (exception1 != null) {
               // Only the latest failure is kept as the cause, and the message gives the total,
               // for example "2 out of 3 underlying tasks failed".
               task.setException(new ExecutionException(failureCount + " out of " + count + " underlying tasks failed", exception1));
            } else if (cancelled) {
               task.setCanceled();
            } else {
               task.setResult(null);
            }
        }
    }
}
