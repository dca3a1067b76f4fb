/*
 * Models a program with no time schedule: each setpoint level given becomes a switch point on
 * Monday at minute 0, kept next to the level configurations passed in. The program type is worked
 * out from the setpoints held, and the time raster is 0.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a program of single static levels each configured with a list of level configurations.
 */
public class LevelValueProgram extends Program {
    public final List<? extends TypedLevelConfig> levelConfigs;

    /**
     * The single-level form stores an immutable one-element list.
     */
    public LevelValueProgram(Setpoint setpointLevel, List<? extends TypedLevelConfig> levelConfigs) {
        SwitchPoint initialSwitchPoint = new SwitchPoint();
        initialSwitchPoint.setDay(WeekDay.MONDAY);
        initialSwitchPoint.setTime(0);
        initialSwitchPoint.setSetpoint(setpointLevel);
        this.levelConfigs = levelConfigs;
        this.switchPoints = Collections.singletonList(initialSwitchPoint);
    }

    /**
     * Every level gets its own point at the same moment, so the list holds one point per level
     * rather than a sequence over time. The level list must be non-null.
     */
    public LevelValueProgram(List<? extends SetpointLevel> setpointLevels, List<? extends TypedLevelConfig> levelConfigs) {
        this.switchPoints = new ArrayList<>();
        for (SetpointLevel setpointLevel : setpointLevels) {
            SwitchPoint initialSwitchPoint = new SwitchPoint();
            initialSwitchPoint.setDay(WeekDay.MONDAY);
            initialSwitchPoint.setTime(0);
            initialSwitchPoint.setSetpoint(setpointLevel);
            this.switchPoints.add(initialSwitchPoint);
        }
        this.levelConfigs = levelConfigs;
    }

    @Override
    public List<? extends TypedLevelConfig> getLevelConfigs() {
        return levelConfigs;
    }

    /**
     * Setpoints that are not SetpointLevel are skipped.
     */
    public List<SetpointLevel> getSetpointLevels() {
        List<SetpointLevel> result = new ArrayList<>();
        for (SwitchPoint switchPoint : switchPoints) {
            Setpoint setpoint = switchPoint.getSetpoint();
            if (setpoint instanceof SetpointLevel) {
                result.add((SetpointLevel) setpoint);
            }
        }
        return result;
    }

    /**
     * Any point holding a SwitchPointLevelValue makes the program SWITCHPOINT_LEVEL. Otherwise,
     * including for an empty list, it is TEMP_LEVEL.
     */
    @Override
    public SwitchProgramType getType() {
        for (SwitchPoint switchPoint : switchPoints) {
            if (switchPoint.getSetpoint() instanceof SwitchPointLevelValue) {
                return SwitchProgramType.SWITCHPOINT_LEVEL;
            }
        }
        return SwitchProgramType.TEMP_LEVEL;
    }

    @Override
    public int getSwitchPointTimeRaster() {
        return 0;
    }

}
