/*
 * Checked exception carrying only a message for push registration requests.
 */
package app.errors;

/**
 * A push registration request that cannot be built or sent.
 */
public class AlarmRequestException extends Exception {

    public AlarmRequestException(String message) {
        super(message);
    }
}
