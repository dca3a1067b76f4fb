/*
 * Unchecked app exception built from a message alone, without a cause.
 */
package com.bosch.de.tt.heathub.exception;

public class MaxNumberPerDayReachedException extends EvlazoException {

    public MaxNumberPerDayReachedException(String message) {
        super(message);
    }
}
