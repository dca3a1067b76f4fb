/*
 * Unchecked app exception that carries only a message, without a cause.
 */
package com.bosch.de.tt.heathub.exception;

public class BusinessLogicException extends EvlazoException {

    public BusinessLogicException(String message) {
        super(message);
    }
}
