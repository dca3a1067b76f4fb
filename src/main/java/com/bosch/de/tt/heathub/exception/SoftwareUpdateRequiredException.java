/*
 * Unchecked app exception with no message; its type alone is the signal.
 */
package com.bosch.de.tt.heathub.exception;

public class SoftwareUpdateRequiredException extends EvlazoException {
}
