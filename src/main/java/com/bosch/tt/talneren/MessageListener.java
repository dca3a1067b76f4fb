/*
 * Both methods take raw JSON text, which is left to the listener to parse.
 */
package com.bosch.tt.talneren;

/**
 * Receives the gateway's answer to a message: the response JSON on success, the error JSON else.
 */
public interface MessageListener {

    void onSuccess(String message);

    void onError(String error);
}
