package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.exception.MaxNumberPerDayReachedException;
import com.bosch.de.tt.heathub.exception.MaxNumberPerWeekReachedException;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SwitchProgram extends Program {
    public static final int SWITCHPROGRAM_DEFAULT_SEGMENT_SIZE = 60;

    public final String switchProgramId;
    protected SwitchProgramType type;
    public int maxNrOfSwitchPointsPerWeek;
    public int maxNrOfSwitchPointsPerDay;
    protected int switchPointTimeRaster;
    public boolean writeable;
    protected List<? extends SetpointLevel> supportedSetpointLevels;

    /**
     * The type stays UNKNOWN until saveSwitchPoints or setType assigns one.
     */
    public SwitchProgram(String switchProgramId) {
        this.switchProgramId = switchProgramId;
        this.type = SwitchProgramType.UNKNOWN;
    }

    /**
     * Copy a list of {@link SwitchPoint} to destination {@code dayOfWeek}.
     * All entries are replaced for {@code dayOfWeek}
     *
     * @param switchPoints source list of {@link SwitchPoint} to be copied
     * @param dayOfWeek    destination {@link WeekDay}
     */
    public void copySwitchPoints(List<SwitchPoint> switchPoints, WeekDay dayOfWeek) {
        // Points already on the destination day are kept as they are. All other points are
        // re-created on the destination day with the same time. Example: Tue 06:00 and Tue 22:00
        // copied to Wed become Wed 06:00 and Wed 22:00, and these replace every existing Wednesday
        // point.
        List<SwitchPoint> updatedSwitchPoints = new ArrayList<>();
        for (SwitchPoint switchPointToCopy : switchPoints) {
            if (switchPointToCopy.getDay() == dayOfWeek) {
                // entry for selected weekday is not copied
                updatedSwitchPoints.add(switchPointToCopy);
            } else {
                // The setpoint instance is shared rather than cloned, so changing it later affects
                // the source point too.
                SwitchPoint updatedSwitchPoint = createSwitchPoint(switchPointToCopy.getSetpoint(),
                        dayOfWeek, switchPointToCopy.getTime());
                updatedSwitchPoints.add(updatedSwitchPoint);
            }
        }
        updateWithSwitchPoints(updatedSwitchPoints, dayOfWeek);
    }

    /**
     * Creates a new SwitchPoint.
     *
     * @param setpoint the setpoint
     * @param weekDay  the day of the week
     * @param time     the time in minutes
     * @return the new SwitchPoint
     */
    public SwitchPoint createSwitchPoint(Setpoint setpoint, WeekDay weekDay, int time) {
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setDay(weekDay);
        switchPoint.setSetpoint(setpoint);
        switchPoint.setTime(time);
        return switchPoint;
    }

    /**
     * Delete a switch point from the switch points list.
     *
     * @param switchPointToDelete the switch point to delete
     */
    public abstract void deleteSwitchPoint(SwitchPoint switchPointToDelete);

    /**
     * Returns the switching point closest to the specified time
     *
     * @param dayOfWeek Day of week
     * @param minute    Time of day in minutes
     * @return the closest Switch Point
     */
    public abstract SwitchPoint getClosestSwitchPoint(WeekDay dayOfWeek, int minute);

    @Override
    public List<? extends TypedLevelConfig> getLevelConfigs() {
        // Returns null when no levels are supported. Null entries are skipped, so the result can
        // be shorter than the level list.
        if (supportedSetpointLevels == null) {
            return null;
        }
        List<TypedLevelConfig> levelConfigs = new ArrayList<>(supportedSetpointLevels.size());
        for (SetpointLevel setpointValue : supportedSetpointLevels) {
            if (setpointValue != null) {
                levelConfigs.add(setpointValue.getTypedLevelConfig());
            }
        }
        return levelConfigs;
    }

    public int getMaxNrOfSwitchPointsPerDay() {
        return maxNrOfSwitchPointsPerDay;
    }

    public int getMaxNrOfSwitchPointsPerWeek() {
        return maxNrOfSwitchPointsPerWeek;
    }

    /**
     * Creates a new segment on the switch points list of the specified day with time and switch point
     *
     * @param switchPoint The SwitchPoint for the new segment
     * @param weekDay     The week day for the new segment
     * @param time        The start time in minutes for the new segment
     */
    public abstract void insertSegment(Setpoint switchPoint, WeekDay weekDay, int time);

    /**
     * Inserts a switch point into the switch points list of the specified day.
     *
     * @param setpoint the setpoint
     * @param weekDay  the day of the week
     * @param time     the time in minutes
     */
    public abstract void insertSwitchPoint(Setpoint setpoint, WeekDay weekDay, int time);

    /**
     * Returns whether the specified day is empty
     *
     * @param day the day to check
     * @return true, if the day has no switch points specified
     */
    public abstract boolean isEmptyDay(WeekDay day);

    /**
     * Returns the normalized form of the given switch points.
     *
     * @param switchPoints the switchpoints to normalize
     * @return a normalized list of switchpoints
     */
    public abstract List<SwitchPoint> normalizedSwitchPoints(List<SwitchPoint> switchPoints);

    /**
     * Rounds to the nearest multiple of the raster, with halves rounding up. Example with raster
     * 15: 22 gives 22/15 ≈ 1.47, which rounds to 1 and yields 15; 23 gives 23/15 ≈ 1.53, which
     * rounds to 2 and yields 30. With a raster of 0 the result is always 0.
     */
    public int getRoundedTime(int time) {
        return Math.round((float) time / switchPointTimeRaster) * switchPointTimeRaster;
    }

    @SuppressWarnings("unchecked")
    public List<SetpointLevel> getSupportedSetpointLevels() {
        return (List<SetpointLevel>) supportedSetpointLevels;
    }

    @Override
    public int getSwitchPointTimeRaster() {
        return switchPointTimeRaster;
    }

    public String getSwitchProgramId() {
        return switchProgramId;
    }

    @Override
    public SwitchProgramType getType() {
        return type;
    }

    public boolean isWriteable() {
        return writeable;
    }

    /**
     * Normalizes first and checks both limits against the normalized list. If either limit throws,
     * switchPoints and type stay unchanged.
     */
    public void saveSwitchPoints(List<SwitchPoint> switchPoints) {
        List<SwitchPoint> normalizedSwitchPoints = normalizedSwitchPoints(switchPoints);

        if (normalizedSwitchPoints.size() > maxNrOfSwitchPointsPerWeek) {
            throw new MaxNumberPerWeekReachedException("Max number of switch points reached!");
        }

        for (WeekDay weekDay : WeekDay.values()) {
            int nrOfSwPointsForWeekDay = 0;
            for (SwitchPoint switchPoint : normalizedSwitchPoints) {
                if (switchPoint.getDay() == weekDay) {
                    nrOfSwPointsForWeekDay++;
                }
            }
            if (nrOfSwPointsForWeekDay > maxNrOfSwitchPointsPerDay) {
                throw new MaxNumberPerDayReachedException("Max number of switch points reached!");
            }
        }

        this.switchPoints = normalizedSwitchPoints;
        // update type
        if (!normalizedSwitchPoints.isEmpty()) {
            // The type is derived from the caller's list, while only the empty check uses the
            // normalized list.
            List<Setpoint> setpoints = new ArrayList<>(switchPoints.size());
            List<SetpointType> setpointTypes = new ArrayList<>();
            for (SwitchPoint switchPoint : switchPoints) {
                Setpoint setpoint = switchPoint.getSetpoint();
                setpoints.add(setpoint);
                if (!setpointTypes.contains(setpoint.getType())) {
                    setpointTypes.add(setpoint.getType());
                }
            }
            // Only FREE gives SETPOINT, and FREE mixed with other types gives MIXED. Without FREE
            // the result is TEMP_LEVEL, or SWITCHPOINT_LEVEL as soon as any setpoint is a
            // SwitchPointLevelValue.
            if (setpointTypes.size() == 1 && setpointTypes.get(0) == SetpointType.FREE) {
                this.type = SwitchProgramType.SETPOINT;
            } else if (setpointTypes.contains(SetpointType.FREE)) {
                this.type = SwitchProgramType.MIXED;
            } else {
                this.type = SwitchProgramType.TEMP_LEVEL;
                for (Setpoint setpoint : setpoints) {
                    if (setpoint instanceof SwitchPointLevelValue) {
                        this.type = SwitchProgramType.SWITCHPOINT_LEVEL;
                        break;
                    }
                }
            }
        } else {
            // With no switch points, the type follows the supported levels, and having no levels
            // at all means SETPOINT.
            if (supportedSetpointLevels == null || supportedSetpointLevels.isEmpty()) {
                this.type = SwitchProgramType.SETPOINT;
            } else {
                this.type = SwitchProgramType.TEMP_LEVEL;
                for (SetpointLevel setpointValue : supportedSetpointLevels) {
                    if (setpointValue instanceof SwitchPointLevelValue) {
                        this.type = SwitchProgramType.SWITCHPOINT_LEVEL;
                        break;
                    }
                }
            }
        }
    }

    public void setMaxNrOfSwitchPointsPerDay(int maxNrOfSwitchPointsPerDay) {
        this.maxNrOfSwitchPointsPerDay = maxNrOfSwitchPointsPerDay;
    }

    public void setMaxNrOfSwitchPointsPerWeek(int maxNrOfSwitchPointsPerWeek) {
        this.maxNrOfSwitchPointsPerWeek = maxNrOfSwitchPointsPerWeek;
    }

    /**
     * Sorts the caller's list in place by type, so the list must be mutable and the caller sees
     * the new order.
     */
    public void setSupportedSetpointLevels(List<? extends SetpointLevel> supportedSetpointLevels) {
        this.supportedSetpointLevels = supportedSetpointLevels;
        // sort setpoint levels by type
        if (supportedSetpointLevels != null) {
            Collections.sort(supportedSetpointLevels, (o1, o2) -> (o1.getType().compareTo(o2.getType())));
        }
    }

    public void setSwitchPointTimeRaster(int switchPointTimeRaster) {
        this.switchPointTimeRaster = switchPointTimeRaster;
    }

    public void setType(SwitchProgramType type) {
        this.type = type;
    }

    public void setWriteable(boolean writeable) {
        this.writeable = writeable;
    }

    /**
     * Removes every current point of dayToUpdate, appends the given points whatever their day, and
     * saves through the limit checks. this.switchPoints must be non-null.
     */
    public void updateWithSwitchPoints(List<SwitchPoint> switchPoints, WeekDay dayToUpdate) {
        List<SwitchPoint> updatedSwitchPoints = new ArrayList<>();
        for (SwitchPoint switchPoint : this.switchPoints) {
            if (switchPoint.getDay() != dayToUpdate) {
                updatedSwitchPoints.add(switchPoint);
            }
        }
        updatedSwitchPoints.addAll(switchPoints);
        saveSwitchPoints(updatedSwitchPoints);
    }

    /**
     * Updates the switch point with the specified attributes.
     *
     * @param setpoint The SwitchPoint to update
     * @param weekDay  The week day of the switch point
     * @param time     The time of the switch point in minutes
     */
    public abstract void updateWithSwitchPoint(Setpoint setpoint, WeekDay weekDay, int time);

    /**
     * Builds a fixed program with one point on Monday at 0 minutes. The per-week limit is 0, so
     * saveSwitchPoints throws MaxNumberPerWeekReachedException for any non-empty normalized list.
     * The raster is 0 too.
     */
    public SwitchProgram(TemperatureLevelValue setpoint, List<? extends SetpointLevel> supportedSetpointLevels) {
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setDay(WeekDay.MONDAY);
        switchPoint.setTime(0);
        switchPoint.setSetpoint(setpoint);

        this.switchProgramId = null;
        this.type = SwitchProgramType.TEMP_LEVEL;
        this.maxNrOfSwitchPointsPerWeek = 0;
        this.maxNrOfSwitchPointsPerDay = 0;
        this.switchPointTimeRaster = 0;
        this.writeable = false;
        this.supportedSetpointLevels = supportedSetpointLevels;

        // singletonList cannot be modified, so the one point can only be replaced by assigning a
        // whole new list.
        this.switchPoints = Collections.singletonList(switchPoint);
    }

}
