/*
 * Unchecked app exception with only the default constructor and no message.
 */
package com.bosch.de.tt.heathub.exception;

public class UnsupportedBusTypeException extends EvlazoException {
}
