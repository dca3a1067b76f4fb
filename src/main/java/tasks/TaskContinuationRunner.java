/*
 * Forwards one task's outcome into another task. The success, failure and cancellation callbacks
 * copy the outcome straight into the target task, while onComplete hands the finished task to the
 * executor as a TaskRunnable.
 */
package tasks;

import support.TaskRunnable;

import java.util.concurrent.Executor;

public final class TaskContinuationRunner implements SuccessListener, FailureListener, CompletionListener, CancellationListener {
    public final int mode;
    public final Executor executor;
    public final ThrowingFunction function;
    public final Task task;

    public TaskContinuationRunner(Executor executor, ThrowingFunction function, Task task, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.function = function;
        this.task = task;
    }

    @Override
    public final void onComplete(final Task task) {
        // Mode 0 and every other mode differ only in the code passed to TaskRunnable; the work
        // always runs on the given executor.
        switch (mode) {
            case 0:
                executor.execute(new TaskRunnable(this,task,12,false));
                break;
            default:
                executor.execute(new TaskRunnable(this,task,13,false));
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        task.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        task.setException(exception);
    }

    @Override
    public void onCanceled() {
        task.setCanceled();
    }

}
