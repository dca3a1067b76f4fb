/*
 * Callback that receives the finished task, wrapped by TaskListenerRunner's mode-1 constructor.
 */
package tasks;

public interface ResultListener {
    void onResult2(Task task);
}
