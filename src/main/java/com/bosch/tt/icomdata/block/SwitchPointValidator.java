/*
 * Checks one switch point against a program's setpoint rules. Free points need a numeric setpoint
 * inside a ValueRange. Level points need a non-numeric setpoint taken from a given list. Both need
 * a minute in [0, 1440).
 */
package com.bosch.tt.icomdata.block;

import static com.bosch.tt.icomdata.block.SwitchPoint.LAST_MINUTE_OF_DAY;

import java.util.List;

public class SwitchPointValidator {

    public static boolean isValidFreeSwitchPoint(final SwitchPoint switchPoint,
            final ValueRange valueRange) {
        final String setpoint = switchPoint.getSetpoint();
        final int minutesOfDay = switchPoint.getTime();
        // The kind check comes before Float.valueOf, so parsing is only reached for setpoints
        // NumberUtils.isNumeric accepts.
        return minutesOfDay >= 0 && minutesOfDay < LAST_MINUTE_OF_DAY
                && switchPoint.getKind().equals(SwitchPoint.SwitchPointKind.POINT_FLOAT)
                && valueRange.inRange(Float.valueOf(setpoint));
    }

    public static boolean isValidLevelSwitchPoint(final SwitchPoint switchPoint,
            final List<String> setpoints) {
        final int minutesOfDay = switchPoint.getTime();
        return minutesOfDay >= 0 && minutesOfDay < LAST_MINUTE_OF_DAY
                && switchPoint.getKind() == SwitchPoint.SwitchPointKind.POINT_STRING
                && setpoints.contains(switchPoint.getSetpoint());
    }
}
