/*
 * Single callback through which a gateway cloud service request ends, with either an error or a
 * result.
 */
package app.callback;

import app.error.ApiErrorWrapper;

/**
 * Receives the answer of a gateway cloud service request: an error, or the result.
 */
public interface ResultCallback {

    void onResult(ApiErrorWrapper error, Object result);
}
