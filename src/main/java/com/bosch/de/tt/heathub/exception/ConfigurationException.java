/*
 * Unchecked app exception that wraps the underlying cause with a message.
 */
package com.bosch.de.tt.heathub.exception;

public class ConfigurationException extends EvlazoException {

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
