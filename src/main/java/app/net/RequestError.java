/*
 * An ApiErrorWrapper that carries only the message it is given.
 */
package app.net;

import app.error.ApiErrorWrapper;

/**
 * A request that could not be sent at all.
 */
public class RequestError extends ApiErrorWrapper {

    public RequestError(String message) {
        super(message);
    }
}
