/*
 * Wraps one listener or target task together with an executor and decides what to dispatch when a
 * task completes. The constructor overload sets the mode: cancellation 0, ResultListener 1,
 * FailureListener 2, SuccessListener 3, continuation 4. onComplete filters by outcome and
 * schedules a TaskRunnable or DispatchRunnable on the executor. onSuccess, onFailure and
 * onCanceled cast target to Task, so they apply to the continuation overload, where target is a
 * Task.
 */
package tasks;

import support.TaskRunnable;

import java.util.concurrent.Executor;

import app.pager.DispatchRunnable;

public final class TaskListenerRunner implements SuccessListener, FailureListener, CompletionListener, CancellationListener {
    public final int mode;
    public final Executor executor;
    public final Object target;
    public final Object lock;

    public TaskListenerRunner(Executor executor, FailureListener sl) {
        mode=2;
        this.lock = new Object();
        this.executor = executor;
        this.target =  (sl);
    }
    public TaskListenerRunner(Executor executor, SuccessListener sl) {
        mode=3;
        this.lock = new Object();
        this.executor = executor;
        this.target =  (sl);
    }
    public TaskListenerRunner(Executor executor, CancellationListener target) {
        mode=0;
        this.lock = new Object();
        this.executor = executor;
        this.target = (target);
    }
    /**
     * In this overload the continuation is kept in lock and the task to complete is kept in
     * target.
     */
    public TaskListenerRunner(Executor executor, SuccessContinuation target,Task tobj) {
        mode=4;
        this.executor = executor;
        this.lock = target;
        this.target =  tobj;
    }


    public TaskListenerRunner(Executor executor, ResultListener target) {
        mode=1;
        this.lock = new Object();
        this.executor = executor;
        this.target = target ;
    }

private final void dispatchComplete(Task t){
    Executor executor = this.executor;
    synchronized (this.lock) {

    }
    executor.execute(new TaskRunnable(this,t,14,false));
}
    private final void dispatchIfPending(Task t){
        // This skips the failure listener for tasks that are successful or cancelled.
        if(!t.isSuccessful()&& !t.cancelled){
            Executor executor = this.executor;
            synchronized (this.lock) {
            }
            executor.execute(new TaskRunnable(this,t,15,false));
        }
    }
    private final void dispatchIfDone(Task t){
        // The success listener is dispatched only for successful tasks.
        if(t.isSuccessful()){
            Executor executor = this.executor;
            synchronized (this.lock) {
            }
            executor.execute(new TaskRunnable(this,t,16,false));
        }
    }

    @Override
    public final void onComplete(final Task task) {
        switch(this.mode) {
            case 0:
                // The cancellation listener is scheduled only for cancelled tasks; other outcomes
                // are dropped.
                if (task.cancelled) {
                    synchronized (this.lock) {
                    }
                    executor.execute(new DispatchRunnable(this, 27));
                }
                break;
            case 1:
                dispatchComplete(task);
                break;
            case 2:
                dispatchIfPending(task);
                break;
            case 3:
                dispatchIfDone(task);
                break;
            // Mode 4, and any other value, always dispatches regardless of the outcome.
            default:
                executor.execute(new TaskRunnable(this,task,17,false));
                break;
        }
    }


    @Override
    public void onSuccess(Object result) {
        ((Task) target).setResult(result);
    }

    @Override
    public void onFailure(Exception paramException) {
        ((Task) target).setException(paramException);
    }

    @Override
    public void onCanceled() {
        ((Task) target).setCanceled();

    }

}
