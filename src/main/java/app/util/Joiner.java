/*
 * Concatenates strings in the given order with no separator; concat is the same as join.
 */
package app.util;

/**
 * Joins strings into one, for example a resource path from its parts.
 */
public final class Joiner {

    private Joiner() {
    }

    public static String join(String... parts) {
        StringBuilder joined = new StringBuilder();
        // No parts gives the empty string, and a null part is appended as the text null by
        // StringBuilder.
        for (String part : parts) {
            joined.append(part);
        }
        return joined.toString();
    }

    public static String concat(String... parts) {
        return join(parts);
    }
}
