/*
 * Unchecked app exception that keeps both a message and the causing throwable.
 */
package com.bosch.de.tt.heathub.exception;

public class PersistenceException extends EvlazoException {

    public PersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
