package json;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A class representing an object type in Json. An object consists of name-value
 * pairs where names are strings, and values are any other type of {@link
 * JsonElement}.
 */
public final class JsonObject extends JsonElement {
	/**
	 * Insertion-ordered map from names to elements. Putting a repeated name replaces the earlier
	 * value.
	 */
	public final LinkedTreeMap members = new LinkedTreeMap(false);

	/**
	 * Adds a member, which is a name-value pair, to self. A {@code null} value
	 * is stored as {@link JsonNull#INSTANCE}.
	 */
	public final void add(String property, JsonElement value) {
		// Storing JsonNull instead of null lets get() tell an explicit null member apart from an
		// absent one.
		if (value == null) {
			value = JsonNull.INSTANCE;
		}
		members.put(property, value);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof JsonObject
				&& ((JsonObject) other).members.equals(members);
	}

	/**
	 * Convenience method to add a property which is a string.
	 */
	public void addProperty(String name, String value) {
		add(name, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
	}

	/**
	 * Returns the member with the specified {@code name}, or {@code null} if no
	 * such member exists.
	 *
	 * @param name name of the member that will be retrieved
	 */
	public JsonElement get(String name) {
		return (JsonElement) members.get(name);
	}

	/**
	 * The hash depends only on the member map, which matches equals.
	 */
	@Override
	public int hashCode() {
		return members.hashCode();
	}
}
