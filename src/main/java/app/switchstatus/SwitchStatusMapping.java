/*
 * Lookup table from the ordinals of three switch-status constants to the case numbers 1, 2 and 3,
 * filled once when the class loads.
 */
package app.switchstatus;

import com.bosch.de.tt.heathub.util.SwitchStatusUtils;

/**
 * Maps {@link SwitchStatusUtils} constants to the case labels used by switch statements.
 */
public abstract class SwitchStatusMapping {
    /**
     * Sized by the constant count and indexed by ordinal; an entry that is not assigned below
     * stays 0.
     */
    public static final int[] SWITCH_STATUS_CASES = new int[SwitchStatusUtils.values().length];

    static {
        // Each assignment has its own try, so a constant missing at runtime skips only its own
        // entry.
        try {
            SWITCH_STATUS_CASES[SwitchStatusUtils.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_STATUS_CASES[SwitchStatusUtils.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_STATUS_CASES[SwitchStatusUtils.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
