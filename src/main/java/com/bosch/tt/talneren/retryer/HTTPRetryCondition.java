/*
 * Compares a failed answer's status code against a fixed list of codes.
 */
package com.bosch.tt.talneren.retryer;

import java.util.List;

/**
 * Decides whether a failed request is sent again: only when the gateway answered with one of the
 * given status codes.
 */
public class HTTPRetryCondition {

    private final List<String> statusCodes;

    public HTTPRetryCondition(List<String> statusCodes) {
        this.statusCodes = statusCodes;
    }

    /**
     * @param error the error JSON of the answer, with its status code under "code"
     */
    public boolean isRetryNeeded(String error) {
        try {
            // The parse is used only for its exception: an answer that parses without an
            // HTTPException needs no retry, an HTTPException retries only when its code is in the
            // list, and any JSON or runtime failure gives false.
            new JSONResponse(error);
            return false;
        } catch (HTTPException e) {
            return statusCodes.contains(e.getCode());
        } catch (JsonException | RuntimeException e) {
            return false;
        }
    }
}
