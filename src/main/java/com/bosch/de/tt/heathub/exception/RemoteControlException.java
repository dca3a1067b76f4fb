/*
 * Unchecked app exception without message or cause, identified by type only.
 */
package com.bosch.de.tt.heathub.exception;

public class RemoteControlException extends EvlazoException {
}
