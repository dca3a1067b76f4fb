/*
 * Wraps one message's callbacks: a success goes straight to the listeners through Retryer, and an
 * error either puts the same message back on the retryer's executor or is passed on as final. The
 * attempt count lives in an AtomicInteger handed in from outside, so it can carry over between
 * re-sends.
 */
package b2;

import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.MessageListener;
import com.bosch.tt.talneren.retryer.Retryer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands between a message and its listeners: sends the message again while its error meets the
 * retry condition and attempts are left, and hands the final answer to the listeners.
 */
public class RetryingListener implements MessageListener {

    private final Retryer retryer;
    private final ArrayList<MessageListener> listeners;
    private final Message message;
    private final AtomicInteger counter;
    private final int maxCount;

    public RetryingListener(Retryer retryer, ArrayList<MessageListener> listeners, Message message,
            AtomicInteger counter, int maxCount) {
        this.retryer = retryer;
        this.listeners = listeners;
        this.message = message;
        this.counter = counter;
        this.maxCount = maxCount;
    }

    @Override
    public void onSuccess(String response) {
        Retryer.notifySuccess(retryer, response, listeners);
    }

    @Override
    public void onError(String error) {
        // The condition is checked first, so errors that need no retry use up no attempts. With a
        // counter starting at 0 and maxCount 3, the first two retryable errors raise it to 1 and 2
        // and re-send; the third raises it to 3 and is passed on.
        if (Retryer.getCondition(retryer).isRetryNeeded(error) && counter.incrementAndGet() < maxCount) {
            Retryer.getExecutor(retryer).add(message);
        } else {
            Retryer.notifyError(retryer, error, listeners);
        }
    }
}
