/*
 * Builds a one-point EMS switch program whose only setpoint is the first supported level of type
 * 2, placed on Monday at minute 0 so it holds for the whole week.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of a switch program for "hp optimized" circuits, holding a single switch point
 * with the type 2 setpoint level.
 */
public class HpOptimizedSwitchProgram extends EMSSwitchProgram {

    /**
     * Returns null when the list is null or holds no type-2 level, so callers must check the
     * result.
     */
    public static HpOptimizedSwitchProgram newInstance(List<? extends SetpointLevel> supportedLevels) {
        if (supportedLevels == null) {
            return null;
        }

        SetpointLevel level = null;
        for (SetpointLevel l : supportedLevels) {
            if (l.getTypedLevelConfig().getType() == SetpointType.TYPE_2) {
                level = l;
                break;
            }
        }

        if (level == null) {
            return null;
        }

        HpOptimizedSwitchProgram result = new HpOptimizedSwitchProgram("HP_OPTIMIZED");
        // Narrows the supported levels to the chosen one, so level fallbacks in EMSSwitchProgram
        // pick it.
        result.setSupportedSetpointLevels(new ArrayList<>(Collections.singletonList(level)));
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setSetpoint(level);
        switchPoint.setDay(WeekDay.MONDAY);
        switchPoint.setTime(0);
        result.setSwitchPoints(Collections.singletonList(switchPoint));
        return result;
    }

    public HpOptimizedSwitchProgram(String switchProgramID) {
        super(switchProgramID);
    }
}
