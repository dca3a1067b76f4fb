package com.bosch.tt.talneren;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * This class represents abstract Message which can be queued.
 */
public abstract class Message implements Runnable {

    private static final Logger LOGGER;

    private AbortedMessageListener abortedMessageListener;
    private boolean aborted;
    /**
     * A delay of -1 means the message is sent once. Any other value N repeats the message every N
     * seconds, as handled in MessageExecutor.add.
     */
    private final long delay;
    private final String groupIdentifier;
    private final String identifier;
    private final String jsonString;
    private List<MessageListener> messageListeners;
    private boolean notify;
    private MessageListener providerListener;
    private TalneRen provider;
    private WatchMessageListener watchMessageListener;

    static {
        LOGGER = Logger.getLogger("Message");
    }

    /**
     * Constructor.
     *
     * @param identifier the identifier
     * @param jsonString the json string
     * @param provider   the provider
     * @param delay      the delay value
     */
    public Message(final String identifier, final String jsonString, final TalneRen provider, final long delay) {
        this(identifier, jsonString, provider, delay, null);
    }

    /**
     * Instantiates a new message.
     *
     * @param identifier the identifier of the message
     * @param jsonString the json string of the message
     * @param provider   the provider of the message
     * @param delay      the amount of time the message has to wait until process again
     *                   <p>
     *                   -1 = once (no repeat)
     *                   N = repeat with a wait of N seconds
     *                   </p>
     * @param groupID    the group id of the message if needed
     */
    public Message(final String identifier, final String jsonString, final TalneRen provider, final long delay, final String groupID) {
        this.aborted = false;
        this.messageListeners = new ArrayList<MessageListener>();
        // notify starts as true. clearQueue sets it to false on the executing message, so that
        // message's listeners are not told its result. addToQueue sets it back to true.
        this.notify = true;
        this.identifier = identifier;
        this.jsonString = jsonString;
        this.provider = provider;
        this.delay = delay;

        // A null groupID gives the message a random group of its own. removeFromQueue(String) then
        // matches only this message.
        this.groupIdentifier = (groupID == null) ? UUID.randomUUID().toString() : groupID;
    }

    private void add(final MessageListener messageListener) {
        // Listeners already present, by equals, are not added again, so each is notified once per
        // result.
        if (!this.messageListeners.contains(messageListener)) {
            this.messageListeners.add(messageListener);
        }
    }

    /**
     * Adds a message listener.
     *
     * @param messageListener the message listener
     */
    public synchronized void addMessageListener(final MessageListener messageListener) {
        this.add(messageListener);
    }

    /**
     * Adds the message listeners.
     *
     * @param messageListeners the message listeners
     */
    public synchronized void addMessageListeners(final List<MessageListener> messageListeners) {
        final Iterator<MessageListener> iterator = messageListeners.iterator();

        while (iterator.hasNext()) {
            this.add(iterator.next());
        }
    }

    /**
     * Gets the aborted message listener.
     *
     * @return the aborted message listener
     */
    public AbortedMessageListener getAbortedMessageListener() {
        return this.abortedMessageListener;
    }

    /**
     * Gets the amount of time the message has to wait until process again.
     *
     * @return the delay value
     */
    public long getDelay() {
        return this.delay;
    }

    /**
     * Gets the group identifier of the message.
     *
     * @return the group identifier
     */
    public String getGroupIdentifier() {
        return this.groupIdentifier;
    }

    /**
     * Gets the identifier of the message.
     *
     * @return the identifier
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Gets the message listeners.
     *
     * @return the message listeners
     */
    public synchronized List<MessageListener> getMessageListeners() {
        // A copy of the internal list is returned. Changes made through it do not change this
        // message's listeners.
        return new ArrayList<MessageListener>(this.messageListeners);
    }

    /**
     * Gets the provider listener.
     *
     * @return the provider listener
     */
    public MessageListener getProviderListener() {
        return this.providerListener;
    }

    /**
     * Gets the watch message listener.
     *
     * @return the watch message listener
     */
    public WatchMessageListener getWatchMessageListener() {
        return this.watchMessageListener;
    }

    /**
     * Checks if the message is aborted.
     *
     * @return true, if is aborted
     */
    public boolean isAborted() {
        return this.aborted;
    }

    /**
     * Checks if is notify.
     *
     * @return true, if is notify
     */
    public boolean isNotify() {
        return this.notify;
    }

    /**
     * Removes the all message listeners.
     */
    public synchronized void removeAllMessageListeners() {
        this.messageListeners.clear();
    }

    /**
     * Removes the message listener.
     *
     * @param messageListener the message listener
     */
    public synchronized void removeMessageListener(final MessageListener messageListener) {
        this.messageListeners.remove(messageListener);
    }

    @Override
    public void run() {
        // run only logs when no provider listener is set. QueuableExecutor.send sets one before
        // executing the message.
        if (this.providerListener != null) {
            // The concrete subclass selects the request, and the identifier is used as the URI. A
            // subclass that is none of the four types throws IllegalArgumentException.
            if (this instanceof GetMessage) {
                this.provider.getJSONFromURI(this.identifier, this.providerListener);
            } else if (this instanceof PutMessage) {
                this.provider.putJSONToURI(this.identifier, this.jsonString, this.providerListener);
            } else if (this instanceof PostMessage) {
                this.provider.postJSONToURI(this.identifier, this.jsonString, this.providerListener);
            } else {
                if (!(this instanceof DeleteMessage)) {
                    throw new IllegalArgumentException("Oops! Unrecognized message!");
                }
                this.provider.deleteJSONFromURI(this.identifier, this.providerListener);
            }
        } else {
            Message.LOGGER.warning("Error, there was no providerListener set to the Message.");
        }
    }

    /**
     * Sets the aborted boolean.
     *
     * @param aborted the new aborted
     */
    public void setAborted(final boolean aborted) {
        this.aborted = aborted;
    }

    /**
     * Sets the aborted message listener.
     *
     * @param abortedMessageListener the new aborted message listener
     */
    public void setAbortedMessageListener(final AbortedMessageListener abortedMessageListener) {
        this.abortedMessageListener = abortedMessageListener;
    }

    /**
     * Sets the message listeners.
     *
     * @param messageListeners the new message listeners
     */
    public synchronized void setMessageListeners(final List<MessageListener> messageListeners) {
        // The caller's list is stored by reference and replaces the current one, including any
        // listeners added so far.
        this.messageListeners = messageListeners;
    }

    /**
     * Sets the notify.
     *
     * @param notify the new notify
     */
    public void setNotify(final boolean notify) {
        this.notify = notify;
    }

    /**
     * Sets the provider listener.
     *
     * @param providerListener the new provider listener
     */
    public void setProviderListener(final MessageListener providerListener) {
        this.providerListener = providerListener;
    }

    /**
     * Sets the watch message listener.
     *
     * @param watchMessageListener the new watch message listener
     */
    public void setWatchMessageListener(final WatchMessageListener watchMessageListener) {
        this.watchMessageListener = watchMessageListener;
    }
}
