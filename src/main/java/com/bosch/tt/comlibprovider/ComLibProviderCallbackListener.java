/*
 * Adapts the gateway library's callback listener to a MessageListener, passing each success or
 * error response string on unchanged.
 */
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComlibCallbackListener;
import com.bosch.tt.talneren.MessageListener;

/**
 * Hands the gateway library's answer to a request on to its message listener.
 */
public class ComLibProviderCallbackListener extends ComlibCallbackListener {

    /**
     * Receives every response; a null listener fails with an exception on the first callback.
     */
    private final MessageListener listener;

    public ComLibProviderCallbackListener(final MessageListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void OnSuccess(final String response) {
        listener.onSuccess(response);
    }

    @Override
    public void OnError(final String response) {
        listener.onError(response);
    }
}
