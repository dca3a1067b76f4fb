package json;

/**
 * A class representing a JSON {@code null} value. Use the singleton
 * {@link #INSTANCE}.
 */
public final class JsonNull
		extends JsonElement {
	/**
	 * singleton for this class
	 */
	public static final JsonNull INSTANCE = new JsonNull();

	/**
	 * Every JsonNull equals every other, so a second instance still compares equal to INSTANCE.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof JsonNull;
	}

	/**
	 * The hash is constant, which matches equals treating all instances alike.
	 */
	@Override
	public int hashCode() {
		return JsonNull.class.hashCode();
	}
}
