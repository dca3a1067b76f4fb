/*
 * Carries an error from the gateway together with an HTTP status code, which is 0 whenever a
 * constructor without a code is used; as an Error it reaches callbacks like any other.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * An error answered by the gateway, with its HTTP status code (0 when there is none).
 */
public class ApiError extends Error {

    private final int code;

    /**
     * Errors built from a status code always get the type COMMUNICATION_ERROR.
     */
    public ApiError(String message, int code, String responseBody) {
        super(message, ErrorType.COMMUNICATION_ERROR);
        this.code = code;
    }

    public ApiError(String message, ErrorType type) {
        this(message, type, 0, null);
    }

    public ApiError(String message, ErrorType type, String responseBody) {
        this(message, type, 0, responseBody);
    }

    public ApiError(String message, ErrorType type, int code, String requestId) {
        super(message, type);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
