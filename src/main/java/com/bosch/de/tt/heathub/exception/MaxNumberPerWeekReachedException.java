/*
 * Unchecked app exception that keeps only the given message, without a cause.
 */
package com.bosch.de.tt.heathub.exception;

public class MaxNumberPerWeekReachedException extends EvlazoException {

    public MaxNumberPerWeekReachedException(String message) {
        super(message);
    }
}
