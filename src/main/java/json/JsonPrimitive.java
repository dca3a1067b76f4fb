package json;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value: a string, a number or a
 * boolean.
 */
public final class JsonPrimitive extends JsonElement {
	/**
	 * Holds a Boolean, Number or String. Only the Number and String constructors reject null.
	 */
	public final Serializable value;

	/**
	 * Create a primitive containing a boolean value.
	 *
	 * @param bool the value to create the primitive with.
	 */
	public JsonPrimitive(Boolean bool) {
		value = bool;
	}

	/**
	 * Create a primitive containing a number value.
	 *
	 * @param number the value to create the primitive with.
	 */
	public JsonPrimitive(Number number) {
		value = Objects.requireNonNull(number);
	}

	/**
	 * Create a primitive containing a String value.
	 *
	 * @param string the value to create the primitive with.
	 */
	public JsonPrimitive(String string) {
		value = Objects.requireNonNull(string);
	}

	/**
	 * check whether this primitive contains an integral Java number.
	 */
	public static boolean isIntegral(JsonPrimitive primitive) {
		// Only exact integer types count. A Double holding 3.0, or a numeric string, is not
		// integral.
		if (primitive.value instanceof Number) {
			Number number = (Number) primitive.value;
			return number instanceof BigInteger
					|| number instanceof Long || number instanceof Integer
					|| number instanceof Short || number instanceof Byte;
		}
		return false;
	}

	@Override
	public int getAsInt() {
		// Numbers truncate through intValue, so 3.9 gives 3. Strings must parse as a plain int, or
		// NumberFormatException is thrown.
		return value instanceof Number
				? getAsNumber().intValue()
				: Integer.parseInt(getAsString());
	}

	@Override
	public String getAsString() {
		if (value instanceof String) {
			return (String) value;
		} else if (value instanceof Number) {
			return getAsNumber().toString();
		} else if (value instanceof Boolean) {
			return ((Boolean) value).toString();
		} else {
			throw new AssertionError("Unexpected value type: " + value.getClass());
		}
	}

	/**
	 * convenience method to get this element as a {@code BigInteger}. If this
	 * element is a string, a {@code new BigInteger(String)} is returned. An
	 * integral number is converted via its {@code long} value.
	 *
	 * @return get this element as a BigInteger.
	 * @throws NumberFormatException         if the value can not be converted
	 *                                       to a BigInteger.
	 */
	public BigInteger getAsBigInteger() {
		if (value instanceof BigInteger) {
			return (BigInteger) value;
		}
		// Other integral values widen through long, which holds every Long, Integer, Short and
		// Byte exactly.
		if (isIntegral(this)) {
			return BigInteger.valueOf(getAsNumber().longValue());
		}
		// Strings and non-integral numbers are converted from their text.
		String string = getAsString();
		com.google.gson.internal.i.c(string);
		return new BigInteger(string);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		JsonPrimitive other = (JsonPrimitive) obj;
		if (value == null) {
			return other.value == null;
		}

		// Special case comparison between two numbers
		if (isIntegral(this) && isIntegral(other)) {
			if (!(value instanceof BigInteger
					|| other.value instanceof BigInteger)) {
				return getAsNumber().longValue() == other.getAsNumber().longValue();
			}
			return getAsBigInteger().equals(other.getAsBigInteger());
		} else if (value instanceof Number && other.value instanceof Number) {
			// Mixed numeric types compare as doubles, so Integer 1 equals Double 1.0. NaN is
			// treated as equal to NaN so that equals stays reflexive.
			if (!(value instanceof BigDecimal && other.value instanceof BigDecimal)) {
				double thisAsDouble = this.getAsDouble();
				double otherAsDouble = other.getAsDouble();
				return thisAsDouble == otherAsDouble
						|| (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
			}
			BigDecimal thisAsBigDecimal = value instanceof BigDecimal
					? (BigDecimal) value
					: com.google.gson.internal.i.j(getAsString());
			BigDecimal otherAsBigDecimal = other.value instanceof BigDecimal
					? (BigDecimal) other.value
					: com.google.gson.internal.i.j(other.getAsString());
			// compareTo ignores scale, so 1.0 equals 1.00, which BigDecimal.equals would reject.
			return thisAsBigDecimal.compareTo(otherAsBigDecimal) == 0;
		}
		// Strings and booleans use their own equals. A numeric string never equals a number.
		return value.equals(other.value);
	}

	public boolean getAsBoolean() {
		// Non-boolean values go through Boolean.parseBoolean. Only "true", in any letter case,
		// gives true; anything else gives false.
		return value instanceof Boolean
				? (Boolean) value
				: Boolean.parseBoolean(getAsString());
	}

	public double getAsDouble() {
		return value instanceof Number
				? getAsNumber().doubleValue()
				: Double.parseDouble(getAsString());
	}

	/**
	 * convenience method to get this element as a Number.
	 *
	 * @throws UnsupportedOperationException if this element is a {@code
	 *                                       boolean}
	 */
	public Number getAsNumber() {
		if (value instanceof Number) {
			return (Number) value;
		} else if (value instanceof String) {
			// A string yields a LazilyParsedNumber, so a non-numeric string fails only when the
			// number is read, not here.
			return new LazilyParsedNumber((String) value);
		} else {
			throw new UnsupportedOperationException("Primitive is neither a number nor a string");
		}
	}

	@Override
	public int hashCode() {
		if (value == null) {
			return 31;
		}
		// Integral values hash by their long value, which keeps the hash consistent with equals
		// across Integer, Long and the other integer types.
		if (isIntegral(this)) {
			long value = getAsNumber().longValue();
			return (int) (value ^ (value >>> 32));
		}
		// Other numbers hash by their double bits, matching equals, which compares them as
		// doubles.
		if (value instanceof Number) {
			long value = Double.doubleToLongBits(getAsNumber().doubleValue());
			return (int) (value ^ (value >>> 32));
		}
		return value.hashCode();
	}
}
