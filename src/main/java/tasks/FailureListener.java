/*
 * Callback that receives the exception when a task fails.
 */
package tasks;

public interface FailureListener
{
    void onFailure(Exception paramException);
}
