package com.bosch.tt.talneren;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.logging.Logger;

/**
 * This class represents an Executor which queuing Messages.
 *
 *
 */
public abstract class QueuableExecutor extends PausableExecutor {

    private static final Logger LOGGER;

    /**
     * A null value means the executor is idle. Only one message executes at a time, and the next
     * is sent from the watch listener's onFinish.
     */
    private Message executingMessage;
    private ConcurrentLinkedDeque<Message> queue;

    static {
        LOGGER = Logger.getLogger("QueuableExecutor");
    }

    /**
     * Constructor.
     */
    public QueuableExecutor() {
        super();
        this.queue = new ConcurrentLinkedDeque<Message>();
    }

    private void clearExecutingMessage() {
        if (this.executingMessage == null) {
            return;
        }
        this.executingMessage.setWatchMessageListener(null);
        this.executingMessage = null;
    }

    private synchronized void executeNextMessage() {
        if (this.queue.size() > 0) {
            // The head of the queue is taken. removeMessage also fires the AbortedMessageListener
            // if the message was aborted.
            this.executingMessage = this.queue.getFirst();
            this.removeMessage(this.executingMessage);
            this.send();
        }
    }

    private void onErrorNotification(final Message message, final String errorMessage) {
        final Iterator<Message> iterator = this.queue.iterator();

        while (iterator.hasNext()) {
            final Message rMessage = iterator.next();

            // Every queued message with the same identifier, of any type, is removed and receives
            // the same error, unless it is aborted or muted.
            if (message.getIdentifier().equals(rMessage.getIdentifier())) {
                if (!rMessage.isAborted() && rMessage.isNotify()) {
                    final Iterator<MessageListener> messageListenerIterator = rMessage.getMessageListeners().iterator();

                    while (messageListenerIterator.hasNext()) {
                        messageListenerIterator.next().onError(errorMessage);
                    }
                }

                iterator.remove();
            }
        }

        if (!message.isAborted() && message.isNotify()) {
            final Iterator<MessageListener> messageListenerIterator = message
                    .getMessageListeners().iterator();

            while (messageListenerIterator.hasNext()) {
                messageListenerIterator.next().onError(errorMessage);
            }
        }
    }

    private void onFinishNotification(final Message message) {
        if (message.getWatchMessageListener() != null) {
            message.getWatchMessageListener().onFinish();
        }
    }

    private void onSuccessNotification(final Message message, final String successMessage) {
        final Iterator<Message> iterator = this.queue.iterator();

        while (iterator.hasNext()) {
            final Message rMessage = iterator.next();

            // Only a GET result is shared. Suppose GET "/a" is executing and two more GET "/a" are
            // queued. One response then notifies all three listener sets and removes both queued
            // copies.
            if ((message instanceof GetMessage)
                    && (message.getIdentifier().equals(rMessage
                    .getIdentifier()))) {
                if (!rMessage.isAborted() && rMessage.isNotify()) {
                    final Iterator<MessageListener> messageListenerIterator = rMessage.getMessageListeners().iterator();

                    while (messageListenerIterator.hasNext()) {
                        messageListenerIterator.next().onSuccess(successMessage);
                    }
                }

                iterator.remove();
            }
        }

        if (!message.isAborted() && message.isNotify()) {
            final Iterator<MessageListener> messageListenerIterator = message
                    .getMessageListeners().iterator();

            while (messageListenerIterator.hasNext()) {
                messageListenerIterator.next().onSuccess(successMessage);
            }
        }
    }

    private synchronized void removeMessage(final Message message) {
        this.queue.remove(message);
        this.showQueueSize();

        if (message.isAborted() && (message.getAbortedMessageListener() != null)) {
            message.getAbortedMessageListener().onAborted();
        }
    }

    private synchronized void send() {
        final QueuableExecutor queueExecutor = this;
        final Message sentMessage = this.executingMessage;
        this.executingMessage.setWatchMessageListener(new WatchMessageListener() {
            @Override
            public void onFinish() {
                // Clearing and starting the next message are one step, so that a message added
                // in between can't start beside the next one and lose its answer.
                synchronized (queueExecutor) {
                    queueExecutor.clearExecutingMessage();
                    queueExecutor.executeNextMessage();
                }
            }
        });

        // The provider listener notifies the listeners of the executing message and
        // finishes it, so the next message is sent only after the current one.
        this.executingMessage.setProviderListener(new MessageListener() {
            @Override
            public void onError(final String errorMessage) {
                // executingMessage is read when the response arrives. If a reset cleared it in the
                // meantime, or another message has since started, the result is dropped.
                final Message message = queueExecutor.executingMessage;
                if (message != null && message == sentMessage) {
                    queueExecutor.onErrorNotification(message, errorMessage);
                    // Finish runs after the listeners have been notified. It clears the executing
                    // message and starts the next one.
                    queueExecutor.onFinishNotification(message);
                }
            }

            @Override
            public void onSuccess(final String successMessage) {
                final Message message = queueExecutor.executingMessage;
                if (message != null && message == sentMessage) {
                    queueExecutor.onSuccessNotification(message, successMessage);
                    queueExecutor.onFinishNotification(message);
                }
            }
        });

        this.execute(this.executingMessage);
    }

    public static Message getCurrentTask(final QueuableExecutor executor) {
        return executor.executingMessage;
    }

    public static void notifyTaskSuccess(final QueuableExecutor executor, final Message message, final String response) {
        executor.onSuccessNotification(message, response);
    }

    public static void notifyTaskError(final QueuableExecutor executor, final Message message, final String error) {
        executor.onErrorNotification(message, error);
    }

    public static void finishTask(final QueuableExecutor executor, final Message message) {
        executor.onFinishNotification(message);
    }

    public static void executeNext(final QueuableExecutor executor) {
        executor.executeNextMessage();
    }

    private void showQueueSize() {
        QueuableExecutor.LOGGER.info("Message queue size: " + this.queue.size());
    }

    /**
     * Adds the message to the queue.
     *
     * @param message the message to add
     */
    public synchronized void addToQueue(final Message message) {
        if (!message.isNotify()) {
            message.setNotify(true);
        }

        // Non-GET messages are pushed to the head and run before pending GETs, newest first. For
        // example, queue [G1,G2] plus P1 then P2 becomes [P2,P1,G1,G2].
        if (message instanceof GetMessage) {
            // Order of GET messages should be kept.
            this.queue.addLast(message);
        } else {
            this.queue.addFirst(message);
        }

        this.showQueueSize();

        // Sending starts here only when this is the sole queued message and nothing is executing.
        // Otherwise the onFinish chain picks it up.
        if (this.queue.size() == 1 && this.executingMessage == null) {
            this.executeNextMessage();
        }
    }

    /**
     * Clears the message queue but not the executing message.
     */
    public synchronized void clearQueue() {
        // The executing message keeps running, but its listeners will not be notified.
        if (this.executingMessage != null) {
            this.executingMessage.setNotify(false);
        }
        this.queue.clear();

        this.showQueueSize();
    }

    /**
     * Tries to removes a message from the queue.
     *
     * @param message the message to remove
     */
    public void removeFromQueue(final Message message) {
        // The message is flagged as aborted before removal, so removeMessage fires its
        // AbortedMessageListener.
        message.setAborted(true);
        removeMessage(message);
    }

    /**
     * Resets the queable executor.
     */
    public synchronized void resetQueue() {
        this.clearQueue();
        // The executing message's watch listener is dropped, so its completion does not start the
        // next message. The next addToQueue starts immediately instead.
        this.clearExecutingMessage();
    }

    /**
     * Removes all messages with the given group identifier from the queue.
     *
     * @param id the group identifier of the messages to remove from the queue
     */
    public void removeFromQueue(final String id) {
        // Show that the currently executed message is aborted
        final Message executingMessage = this.executingMessage;
        if (executingMessage != null) {
            // The local copy is used as the lock so a concurrent clear cannot swap the monitor
            // object.
            synchronized (executingMessage) {
                if (this.executingMessage.getGroupIdentifier().equals(id)) {
                    this.executingMessage.setAborted(true);
                }
            }
        }

        // Remove all messages with the same group identifier from the queue.
        final Iterator<Message> iterator = this.queue.iterator();

        // Queued messages in the group are dropped without an AbortedMessageListener callback,
        // unlike with removeFromQueue(Message).
        while (iterator.hasNext()) {
            if (iterator.next().getGroupIdentifier().equals(id)) {
                iterator.remove();
            }
        }
    }
}
