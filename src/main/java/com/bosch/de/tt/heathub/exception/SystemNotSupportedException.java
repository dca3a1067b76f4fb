/*
 * Unchecked app exception without message or cause, recognized by its type.
 */
package com.bosch.de.tt.heathub.exception;

public class SystemNotSupportedException extends EvlazoException {
}
