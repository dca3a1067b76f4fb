package json;

/**
 * Unchecked base of the JSON exceptions, so callers need not declare it. Catching it also catches
 * both subclasses.
 */
public class JsonParseException extends RuntimeException {
	public JsonParseException(String msg) {
		super(msg);
	}

	public JsonParseException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JsonParseException(Throwable cause) {
		super(cause);
	}
}
