package json;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.JsonElementWriter;

/**
 * Base class of the JSON tree elements such as {@link JsonObject},
 * {@link JsonPrimitive} and {@link JsonNull}.
 */
abstract public class JsonElement {

	/**
	 * Subclasses that hold a number or a numeric string override this. The base type rejects the
	 * conversion and puts the concrete class name in the message.
	 */
	public int getAsInt() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	/**
	 * convenience method to get this element as a {@link JsonObject}.
	 *
	 * @return get this element as a {@link JsonObject}.
	 * @throws IllegalStateException if the element is of another type.
	 */
	public final JsonObject getAsJsonObject() {
		if (this instanceof JsonObject) {
			return (JsonObject) this;
		}
		throw new IllegalStateException("Not a JSON Object: " + this);
	}

	/**
	 * convenience method to get this element as a {@link String}.
	 *
	 * @return get this element as a {@link String}.
	 * @throws UnsupportedOperationException if this element does not support
	 *										 the conversion.
	 */
	public String getAsString() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	/**
	 * Returns a JSON string for this element.
	 *
	 * @return A JSON string of this element
	 */
	@Override
	public final String toString() {
		// Lenient mode lets non-finite numbers such as NaN be written instead of rejected. The
		// IOException branch exists only because JsonWriter declares it.
		try {
			StringBuilder sb = new StringBuilder();
			JsonWriter writer = new JsonWriter(new com.google.gson.internal.s_2(sb));
			writer.setStrictness(Strictness.LENIENT);
			JsonElementWriter.write(writer, this);
			return sb.toString();
		} catch (IOException e) {
			// should never happen
			throw new AssertionError(e);
		}
	}
}
