/*
 * Tests text for numeric form by trying to parse it as a float.
 */
package com.bosch.tt.icomdata.util;

public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Whether the text is a decimal number, such as "21" or "-4.5". Null and empty text are not.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            // parseFloat also accepts "NaN", "Infinity", exponents such as "1e3", a trailing "f"
            // and surrounding whitespace, so these count as numeric too.
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
