package com.bosch.tt.talneren;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import task.MessageTask;

/**
 * This class represents an Executor for additional Messages.
 *
 *
 */
public class MessageExecutor extends QueuableExecutor {

    /**
     * This map holds only repeating messages, those with a delay other than -1, mapped to their
     * scheduled futures. Keys follow the equals of Message.
     */
    private Map<Message, ScheduledFuture<?>> messages;

    /**
     * Constructor.
     */
    public MessageExecutor() {
        super();
        this.messages = new HashMap<>();
    }

    private void clearMessages() {
        synchronized (this.messages) {
            final Iterator<ScheduledFuture<?>> iterator = this.messages.values()
                    .iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel(true);
            }
            this.messages.clear();
        }
    }

    /**
     * Adds the message to the executor.
     *
     * @param message the message to add
     */
    public void add(final Message message) {
        // A delay of -1 goes through the one-at-a-time queue. Any other delay is scheduled to run
        // immediately and then every delay seconds.
        if (message.getDelay() == -1L) {
            this.addToQueue(message);
        } else {
            synchronized (this.messages) {
                // A message that is already scheduled is not scheduled a second time.
                if (!this.messages.containsKey(message)) {
                    // The task will run regularly whereby it has a start delay
                    // and an interval
                    this.messages.put(message,
                            this.scheduleWithFixedDelay(
                                    new MessageTask(this, message, 18, false), 0L,
                                    message.getDelay(), TimeUnit.SECONDS));
                }
            }
        }
    }

    /**
     * Clears the message executor and cancel the timer.
     */
    public void clear() {
        // The queue is cleared first, then every periodic future is cancelled.
        this.clearQueue();
        this.clearMessages();
    }

    /**
     * Removes a message from the executor and stops running or start waiting
     * messages. Also the timer will be canceled.
     *
     * @param message the message to remove
     */
    public void remove(final Message message) {
        // The message is aborted in the queue and its listeners are cleared, so a late response
        // reaches nobody. Its schedule is then cancelled.
        this.removeFromQueue(message);

        message.removeAllMessageListeners();

        synchronized (this.messages) {
            if (this.messages.containsKey(message)) {
                final ScheduledFuture<?> scheduledFuture = this.messages
                        .get(message);
                scheduledFuture.cancel(true);

                this.messages.remove(message);
            }
        }
    }

    @Override
    public void removeFromQueue(final String id) {
        synchronized (this.messages) {
            final Iterator<Map.Entry<Message, ScheduledFuture<?>>> iterator = this.messages
                    .entrySet().iterator();

            while (iterator.hasNext()) {
                final Map.Entry<Message, ScheduledFuture<?>> entry = iterator.next();
                if (entry.getKey().getGroupIdentifier().equals(id)) {
                    entry.getValue().cancel(true);
                    iterator.remove();
                }
            }

            // Queue removal runs while the map lock is still held.
            super.removeFromQueue(id);
        }
    }

    /**
     * Resets the message executor.
     */
    public void reset() {
        // Removes all messages from the queue
        this.resetQueue();
        // Removes all periodically running messages
        this.clearMessages();
        // Activates the queable executor immediately
        this.resume();
    }

}
