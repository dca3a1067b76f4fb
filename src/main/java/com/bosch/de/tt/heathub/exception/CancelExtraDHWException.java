/*
 * Unchecked app exception without message or cause, recognized by its type alone.
 */
package com.bosch.de.tt.heathub.exception;

public class CancelExtraDHWException extends EvlazoException {
}
