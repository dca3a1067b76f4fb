/*
 * Unchecked app exception built from a message alone, with no cause.
 */
package com.bosch.de.tt.heathub.exception;

public class RequestNotSupportedException extends EvlazoException {

    public RequestNotSupportedException(String message) {
        super(message);
    }
}
