package json;

/**
 * Final JsonParseException subclass whose constructors simply forward message and cause to the
 * parent.
 */
public final class JsonSyntaxException extends JsonParseException {
	public JsonSyntaxException(String msg) {
		super(msg);
	}

	public JsonSyntaxException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JsonSyntaxException(Throwable cause) {
		super(cause);
	}
}
