/*
 * A pass-through: each success or error string reaches the wrapped listener unchanged, on the
 * calling thread.
 */
package listener;

import com.bosch.tt.talneren.MessageListener;

/**
 * Hands the answers of a message or of the gateway library on to the caller's listener.
 */
public class MessageListenerAdapter implements MessageListener {

    /**
     * Must not be null, or the first answer throws a NullPointerException.
     */
    private final MessageListener listener;

    /**
     * @param kind the tag its caller passes; it does not change what the adapter does
     */
    public MessageListenerAdapter(final MessageListener listener, final int kind) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String message) {
        listener.onSuccess(message);
    }

    @Override
    public void onError(final String error) {
        listener.onError(error);
    }
}
