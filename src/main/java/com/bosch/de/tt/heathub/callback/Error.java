/*
 * Holder of a message and an ErrorType that callbacks receive; a constructor without an explicit
 * type sets UNKNOWN_ERROR.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * An error handed to a {@link Callback} in place of a result.
 */
public class Error {

    private final String message;

    private final ErrorType type;

    public Error(String message) {
        this(message, ErrorType.UNKNOWN_ERROR);
    }

    public Error(String message, ErrorType type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public ErrorType getType() {
        return type;
    }
}
