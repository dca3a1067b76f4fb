/*
 * Produces the next task from a success value and may throw checked exceptions.
 */
package tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface SuccessContinuation{

  Task continueWith(Object paramObject) throws  InterruptedException, ExecutionException, JSONException;

}
