package json;

/**
 * Strictness levels for reading and writing JSON.
 */
public enum Strictness {
	/**
	 * LENIENT is the level JsonElement.toString writes with.
	 */
	LENIENT,

	LEGACY_STRICT,

	STRICT
}
