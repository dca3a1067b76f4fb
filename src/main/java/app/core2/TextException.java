/*
 * Startup exception type that carries only a message, handed to StartupException.
 */
package app.core2;

import app.startup.StartupException;

public final class TextException extends StartupException {
    public TextException(String message) {
        super(message);
    }
}
