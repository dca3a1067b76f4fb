/*
 * Final JsonParseException subclass; its three constructors forward message, message and cause, or
 * cause only.
 */
package json;

public final class JsonIOException extends JsonParseException {
	public JsonIOException(String msg) {
		super(msg);
	}

	public JsonIOException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JsonIOException(Throwable cause) {
		super(cause);
	}
}
