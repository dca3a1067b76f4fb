/*
 * Turns mode numbers into the switch keys that callers branch on by subtracting one, and offers a
 * plain int equality check and two identical ways to start a StringBuilder; the methods keep no
 * state and can be called in any order.
 */
package app.util;

/**
 * Small helpers that the compiler shared between several classes. A dial model's mode is the
 * program's segment count (ProgramUtils.getSegmentCount: 3 free temperature, 4 temperature levels),
 * one more than its switch key, as a selection mode is (2 raising the start, 3 lowering the end).
 * The builders start a string.
 */
public final class HcModeChecks {

    private HcModeChecks() {
    }

    /** The switch key of a dial model's mode: 2 free temperature, 3 temperature levels. */
    public static int modeOf(int mode) {
        // For example the free temperature mode 3 gives key 2 and the temperature levels mode 4
        // gives key 3; a mode of 0 gives -1, which matches no key.
        return mode - 1;
    }

    /** The switch key of a selection mode: 1 the start, 2 the end. */
    public static int ordinal(int mode) {
        return mode - 1;
    }

    /** The switch key of a dial model's mode for drawing; as modeOf. */
    public static int ordinalOf(int mode) {
        return modeOf(mode);
    }

    /**
     * Compares primitive ints by value.
     */
    public static boolean isSame(int expected, int actual) {
        return expected == actual;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
