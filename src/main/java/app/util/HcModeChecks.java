package app.util;

/**
 * Small helpers that the compiler shared between several classes. A drawing or setpoint mode is
 * an int (1, 2, 3 ...) whose value is its own switch key; the builders start a string.
 */
public final class HcModeChecks {

    private HcModeChecks() {
    }

    /** The switch key of a setpoint mode: 2 free temperature, 3 temperature levels. */
    public static int modeOf(int mode) {
        return mode;
    }

    /** The switch key of a selection mode. */
    public static int ordinal(int mode) {
        return mode;
    }

    /** The switch key of a segment drawing mode. */
    public static int ordinalOf(int mode) {
        return mode;
    }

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
