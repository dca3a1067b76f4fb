/*
 * Lets a producer complete its Task from outside. setResult and trySetResult delegate to the task,
 * while setException marks the task complete under the task's lock and then flushes its listener
 * queue.
 */
package tasks;

import app.serviceclient.ObjectValidator;

import common.Wrapper;

public final class TaskCompletionSource {

    public final Task task = new Task();

    public TaskCompletionSource(Wrapper wrapper){
        Wrapper aWrapper=new Wrapper(new Wrapper(this,12),10);

        ((Task) wrapper.value).addListener(TaskExecutors.ioExecutor, aWrapper
        );

    }

    public TaskCompletionSource() {
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void setException(Exception exception) {
        Task task = this.task;
        ObjectValidator.checkNotNull(exception, "Exception must not be null");
        // A second completion is ignored, and the queue is flushed only after the lock is
        // released.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
    }

    public final void trySetResult(Object result) {
        task.trySetResult(result);
    }
}
