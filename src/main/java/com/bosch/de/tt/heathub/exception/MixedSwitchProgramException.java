/*
 * Unchecked app exception with no message; callers recognize it by its type.
 */
package com.bosch.de.tt.heathub.exception;

public class MixedSwitchProgramException extends EvlazoException {
}
