/*
 * Edits the weekly schedule of switch points for an EMS-bus program, where times are minutes of
 * the day. Most edits copy the current switch points, add or remove entries, and pass the new list
 * to saveSwitchPoints. getClosestSwitchPoint finds the point in force at a given day and minute.
 * insertSegment and updateWithSwitchPoint use it to learn which setpoint surrounds an edit.
 * normalizedSwitchPoints sorts a list by day and time, drops repeated values, and returns fresh
 * copies.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.util.Constants;
import com.bosch.de.tt.heathub.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of a switch program for devices with ems bus.
 */
public class EMSSwitchProgram extends SwitchProgram {
    public EMSSwitchProgram(String switchProgramID) {
        super(switchProgramID);
    }

    /**
     * Works on a copy so the current list is not changed before saving. Removal relies on
     * SwitchPoint.equals, and a point that is not found leaves the saved list unchanged.
     */
    @Override
    public void deleteSwitchPoint(SwitchPoint switchPoint) {
        List<SwitchPoint> switchPointList = new ArrayList<>(this.switchPoints);
        switchPointList.remove(switchPoint);
        saveSwitchPoints(switchPointList);
    }

    /**
     * Walks the points in stored order and stops at the first one after the target, so it relies
     * on the list being ordered by day, then time. The last point at or before the target wins.
     * For example, with Mon 360, Mon 1320 and Tue 420, a query for Tue 300 returns Mon 1320.
     */
    @Override
    public SwitchPoint getClosestSwitchPoint(WeekDay day, int time) {
        SwitchPoint switchPoint = null;
        for (SwitchPoint existingSwitchPoint : this.switchPoints) {
            if (existingSwitchPoint.getDay().ordinal() < day.ordinal()) {
                switchPoint = existingSwitchPoint;
            } else if (existingSwitchPoint.getDay() == day && existingSwitchPoint.getTime() <= time) {
                switchPoint = existingSwitchPoint;
            } else {
                break;
            }
        }
        // When no point lies before the target, the week wraps and the last point of the week is
        // still in force. An empty list returns null.
        if (switchPoint == null && !this.switchPoints.isEmpty()) {
            return this.switchPoints.get(this.switchPoints.size() - 1);
        }
        return switchPoint;
    }

    /**
     * A start time is capped at one raster step before midnight. With a raster of 15, any rounded
     * time of 1425 or more becomes 1425.
     */
    @Override
    public void insertSegment(Setpoint temperature, WeekDay day, int time) {
        int adaptedTime = getRoundedTime(time);
        if (adaptedTime >= 1440 - switchPointTimeRaster) {
            adaptedTime = 1440 - switchPointTimeRaster;
        }

        int endTime;
        // When the raster divides 60, the segment lasts one hour: start 600 ends at 660. If the
        // hour would reach midnight, it shrinks to one step: start 1395 would end at 1455, so it
        // ends at 1410. A raster of 90, or 45, which does not divide 60, always gives start plus
        // one step.
        if (switchPointTimeRaster <= 60 && 60 % switchPointTimeRaster == 0) {
            endTime = adaptedTime + 60;

            if (endTime >= 1440) {
                endTime = adaptedTime + switchPointTimeRaster;
            }
        } else                // if switchPointTimeRaster greater than 60 or switchPointTimeRaster not related to 60
        {
            endTime = adaptedTime + switchPointTimeRaster;
        }

        // The setpoint in force at the start is restored at the segment end, so only that span
        // changes.
        SwitchPoint currentSwitchPoint = this.getClosestSwitchPoint(day, adaptedTime);

        Setpoint nextSetpoint;
        if (currentSwitchPoint != null) {
            nextSetpoint = currentSwitchPoint.getSetpoint();
        } else {
            // With no points at all, level programs fall back to their first supported level and
            // other programs to the lowest settable free temperature.
            if (this.type == SwitchProgramType.TEMP_LEVEL || this.type == SwitchProgramType.SWITCHPOINT_LEVEL) {
                nextSetpoint = supportedSetpointLevels.get(0);
            } else {
                nextSetpoint = new SetpointValue(Constants.MIN_SETTABLE_FREE_TEMPERATURE);
            }
        }

        // A null here means the point found holds no setpoint, so only a start point is added and
        // no end point.
        if (nextSetpoint == null) {
            this.insertSwitchPoint(temperature, day, adaptedTime);
        } else {

            List<SwitchPoint> switchPointList = Arrays.asList(createSwitchPoint(temperature, day, adaptedTime), createSwitchPoint(nextSetpoint, day, endTime));

            // The two new points are appended at the end, not placed in order.
            List<SwitchPoint> newSwitchPointList = new ArrayList<>(this.switchPoints);

            newSwitchPointList.addAll(switchPointList);

            saveSwitchPoints(newSwitchPointList);
        }
    }

    @Override
    public void insertSwitchPoint(Setpoint temperature, WeekDay day, int time) {
        // The same cap applies as in insertSegment, so the latest switch point is one raster step
        // before 1440.
        int adaptedTime = getRoundedTime(time);

        if (adaptedTime >= 1440 - switchPointTimeRaster) {
            // last switching point not reachable
            adaptedTime = 1440 - switchPointTimeRaster;
        }
        SwitchPoint switchPoint = createSwitchPoint(temperature, day, adaptedTime);
        List<SwitchPoint> switchPointList = new ArrayList<>(this.switchPoints);
        switchPointList.add(switchPoint);
        saveSwitchPoints(switchPointList);
    }

    @Override
    public boolean isEmptyDay(WeekDay day) {
        // the day is not considered, only whether the program has any switch points
        return switchPoints.size() == 0;
    }

    /**
     * Normalizing a switch program by:
     * - removes any switchpoint in a row with the same temperature value as the switchpoint before and
     * - removes the first switchpoint if the last switchpoint has the same setpoint as the first switchpoint
     *
     * @param switchPoints the switch program to normalize
     * @return the normalized switch program
     */
    @Override
    public List<SwitchPoint> normalizedSwitchPoints(List<SwitchPoint> switchPoints) {
        // Sorts the caller's list in place, first by weekday ordinal and then by minute.
        Collections.sort(switchPoints, (switchPoint1, switchPoint2) -> {
            if (switchPoint1.getDay().ordinal() > switchPoint2.getDay().ordinal()) {
                return 1;
            }
            if (switchPoint1.getDay().ordinal() < switchPoint2.getDay().ordinal()) {
                return -1;
            }
            return switchPoint1.getTime() - switchPoint2.getTime();
        });
        List<SwitchPoint> resultSwitchPoints = new ArrayList<>();

        if (!switchPoints.isEmpty()) {
            resultSwitchPoints.add(switchPoints.get(0));
        }

        // Keeps a point only if its measured value differs from the point just before it, compared
        // with Utils.floatsAreEqual. The values 20, 20, 18 keep the first 20 and the 18.
        for (int i = 1; i < switchPoints.size(); i++) {
            SwitchPoint switchPoint = switchPoints.get(i);
            SwitchPoint previousSwitchpoint = switchPoints.get(i - 1);
            if (!Utils.floatsAreEqual(previousSwitchpoint.getSetpoint().getMeasurement().getValue(), switchPoint.getSetpoint().getMeasurement().getValue())) {
                resultSwitchPoints.add(switchPoint);
            }
        }

        // If the first and last kept setpoints are equal by equals, the first point is dropped,
        // because the last one stays in force across the week boundary. For example, Mon 0 at 18,
        // Mon 360 at 21 and Sun 1320 at 18 lose Mon 0.
        if (resultSwitchPoints.size() > 1 && resultSwitchPoints.get(0).getSetpoint().equals(resultSwitchPoints.get(resultSwitchPoints.size() - 1).getSetpoint())) {
            resultSwitchPoints.remove(0);
        }
        // Returns new SwitchPoint objects with the same setpoint, day and time. Changing their
        // fields does not touch the input points, but the setpoint objects themselves are shared.
        List<SwitchPoint> cleanCopy = new ArrayList<>();
        for (SwitchPoint sP : resultSwitchPoints) {
            SwitchPoint clone = new SwitchPoint();
            clone.setSetpoint(sP.getSetpoint());
            clone.setDay(sP.getDay());
            clone.setTime(sP.getTime());
            cleanCopy.add(clone);
        }
        return cleanCopy;
    }

    /**
     * Changes the setpoint of the point in force in place, which after the wrap may be the week's
     * last point. It then saves the live list rather than a copy. With no points, nothing changes,
     * but the save still runs.
     */
    @Override
    public void updateWithSwitchPoint(Setpoint temperature, WeekDay day, int time) {
        SwitchPoint currentSwitchPoint = this.getClosestSwitchPoint(day, time);
        if (currentSwitchPoint != null) {
            currentSwitchPoint.setSetpoint(temperature);
        }
        saveSwitchPoints(this.switchPoints);
    }
}
