/*
 * A single-method callback for a push registration reply, carrying a wrapped error and the raw
 * response.
 */
package response;

import app.error.ApiErrorWrapper;

/**
 * Receives the outcome of a push registration request.
 */
public interface ResponseCallback {

    void onResponse(ApiErrorWrapper error, Object response);
}
