/*
 * Single-method interface through which an asynchronous request reports either an error or its
 * result.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * Receives the outcome of an asynchronous request: either an error or a result.
 */
public interface Callback<T> {

    void onResult(Error error, T result);
}
