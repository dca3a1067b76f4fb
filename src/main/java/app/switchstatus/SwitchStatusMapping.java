package app.switchstatus;

import com.bosch.de.tt.heathub.util.SwitchStatusUtils;

/**
 * Maps {@link SwitchStatusUtils} constants to the case labels used by switch statements.
 */
public abstract class SwitchStatusMapping {
    /**
     * Indexed by ordinal; unmapped constants read 0, so labels start at 1.
     */
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$util$SwitchStatusUtils = new int[SwitchStatusUtils.values().length];

    static {
        // Catching NoSuchFieldError keeps the table usable when a constant no longer exists in the
        // enum at runtime; that slot stays 0.
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$util$SwitchStatusUtils[SwitchStatusUtils.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$util$SwitchStatusUtils[SwitchStatusUtils.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$util$SwitchStatusUtils[SwitchStatusUtils.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
