/*
 * Root of the app's unchecked exceptions, with no-argument, message and message-with-cause
 * constructors that pass straight to RuntimeException.
 */
package com.bosch.de.tt.heathub.exception;

/**
 * Base of the app's own unchecked exceptions.
 */
public class EvlazoException extends RuntimeException {

    public EvlazoException() {
        super();
    }

    public EvlazoException(String message) {
        super(message);
    }

    public EvlazoException(String message, Throwable cause) {
        super(message, cause);
    }
}
