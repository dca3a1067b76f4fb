/*
 * Like Callback, but the request reports an error or two results at once.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * Receives the outcome of a request that yields two results.
 */
public interface DualCallback<A, B> {

    void onResult(Error error, A first, B second);
}
