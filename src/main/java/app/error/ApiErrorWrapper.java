/*
 * Immutable error value of a cloud service request.
 */
package app.error;

/**
 * The error of a request to a gateway cloud service (push registration, tariffs): its message and,
 * when the service gave one, its code.
 */
public class ApiErrorWrapper {
    public final int code;
    public final String message;

    public ApiErrorWrapper(String message) {
        // Without a code from the service, the code is 0.
        this(0, message);
    }

    public ApiErrorWrapper(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
