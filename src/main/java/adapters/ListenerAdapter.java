package adapters;

import com.bosch.tt.talneren.MessageListener;

/**
 * Hands a message's answers on to the listener of the request that sent it.
 */
public class ListenerAdapter implements MessageListener {

    private final MessageListener listener;

    /**
     * @param kind the tag its caller passes; it does not change what the adapter does
     */
    public ListenerAdapter(final MessageListener listener, final int kind) {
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
