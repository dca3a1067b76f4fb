/*
 * Puts the same message back on the executor's queue each time the task runs, until the message is
 * aborted.
 */
package task;

import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.QueuableExecutor;

/**
 * Sends a repeating message once more each time its schedule fires, through the executor's queue
 * so that it never overtakes the message in flight.
 */
public class MessageTask implements Runnable {

    private final QueuableExecutor executor;
    private final Message message;

    /**
     * @param kind and notifyOnce are the tags its caller passes; they do not change what it does
     */
    public MessageTask(final QueuableExecutor executor, final Message message, final int kind, final boolean notifyOnce) {
        this.executor = executor;
        this.message = message;
    }

    @Override
    public void run() {
        // For an aborted message this run does nothing. The schedule itself is not cancelled here.
        if (!message.isAborted()) {
            executor.addToQueue(message);
        }
    }
}
