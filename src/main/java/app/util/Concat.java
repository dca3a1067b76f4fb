/*
 * Stateless static helpers with no shared state.
 */
package app.util;

import java.util.List;

/**
 * Small helpers that the compiler shared between several classes: joining texts, the element
 * counted from a list's end, and a linear step.
 */
public final class Concat {

    private Concat() {
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text null.
            builder.append(part);
        }
        return builder.toString();
    }

    /** The n-th element from the end; 1 is the last. */
    public static <T> T fromEnd(List<T> list, int n) {
        // Example: for a, b, c and n = 2, the index is 1, which gives b. An n of 0, or an n larger
        // than the size, is out of range.
        return list.get(list.size() - n);
    }

    /** base + (a - b) * t. */
    public static float interpolate(float a, float b, float t, float base) {
        // Example: a = 10, b = 4, t = 0.5 and base = 1 give 1 + 6 * 0.5 = 4.
        return base + (a - b) * t;
    }
}
