package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a {@link SwitchProgram} to provide segment handling.
 */
public class SwitchProgramSegment {

    /** The reference to the {@link SwitchProgram}. */
    public final SwitchProgram program;

    /**
     * Constructor.<br>
     * Each entity constructed with this constructor wraps the given {@link SwitchProgram}.
     *
     * @param program the given {@link SwitchProgram}
     */
    public SwitchProgramSegment(SwitchProgram program) {
        // Only the reference is stored, not a copy. Every delegate below acts on this same
        // program, so changes made through the wrapper or directly on the program are seen by
        // both.
        this.program = program;
    }

    /**
     * Delegate.
     *
     * @param day the day
     * @param timeOfDay the time of day
     * @param included the included
     * @return the switch point
     */
    public SwitchPoint closestNextSwitchPoint(WeekDayUtils.WeekDay day, int timeOfDay, boolean included) {
        return program.closestNextSwitchPoint(day, timeOfDay, included);
    }

    /**
     * Delegate.
     *
     * @param day the day
     * @param timeOfDay the time of day
     * @param included the included
     * @return the switch point
     */
    public SwitchPoint closestPrevSwitchPoint(WeekDayUtils.WeekDay day, int timeOfDay, boolean included) {
        return program.closestPrevSwitchPoint(day, timeOfDay, included);
    }

    /**
     * Delegate.<br>
     *
     * @param day the day to check
     * @param timeOfDay time of day to be used
     * @param included {@code true} if a switchpoint with the same time is allowed
     * @return {@link SwitchPoint} which is the closest one
     */
    public SwitchPoint closestSwitchPoint(WeekDayUtils.WeekDay day, int timeOfDay, boolean included) {
        return program.closestSwitchPoint(day, timeOfDay, included);
    }

    /**
     * Delegate.
     *
     * @param time input time to be corrected
     * @return corrected time in minutes
     */
    public int closestTime(int time) {
        return program.closestTime(time);
    }

    /**
     * Delegate.
     *
     * @param origin the day to be copied
     * @param destinations the day list to copy to
     * @return {@code true} if successful, {@code false} otherwise
     */
    public boolean copy(WeekDayUtils.WeekDay origin, List<WeekDayUtils.WeekDay> destinations) {
        return program.copy(origin, destinations);
    }

    /**
     * Delegate.
     *
     * @param switchPoint the switch point
     * @param newValue the new value
     * @return {@code true} if successful, {@code false} otherwise
     */
    public boolean edit(SwitchPoint switchPoint, String newValue) {
        return program.edit(switchPoint, newValue);
    }

    /**
     * Delegate.
     *
     * @param day the day
     * @param timeOfDay the time of day
     * @return the switch point
     */
    public SwitchPoint exactSwitchPoint(WeekDayUtils.WeekDay day, int timeOfDay) {
        return program.exactSwitchPoint(day, timeOfDay);
    }

    /**
     * Delegate.
     *
     * @param day the day
     * @return filtered list
     */
    public List<SwitchPoint> filterSwitchPoints(WeekDayUtils.WeekDay day) {
        return program.filterSwitchPoints(day);
    }

    /**
     * Delegate.<br>
     *
     * @param weekDays list of {@link WeekDayUtils.WeekDay WeekDays}
     * @return filtered list
     */
    public List<SwitchPoint> filterSwitchPoints_weekDays(List<WeekDayUtils.WeekDay> weekDays) {
        return program.filterSwitchPoints(weekDays);
    }

    /**
     * Delegate.
     *
     * @return the kind
     */
    public SwitchProgram.SwitchProgramKind getKind() {
        return program.getKind();
    }

    /**
     * Delegate.
     *
     * @return the max nb of switch points per day
     */
    public int getMaxNbOfSwitchPointsPerDay() {
        return program.getMaxNbOfSwitchPointsPerDay();
    }

    /**
     * Delegate.
     *
     * @return the max nb of switch points per week
     */
    public int getMaxNbOfSwitchPointsPerWeek() {
        return program.getMaxNbOfSwitchPointsPerWeek();
    }

    /**
     * Delegate.
     *
     * @return the switch point time raster
     */
    public int getSwitchPointTimeRaster() {
        return program.getSwitchPointTimeRaster();
    }

    /**
     * Delegate.
     *
     * @return the switch points
     */
    public List<SwitchPoint> getSwitchPoints() {
        return program.getSwitchPoints();
    }

    /**
     * Delegate.
     *
     * @param switchPoint the switch point
     * @return {@code true} if successful, {@code false} otherwise
     */
    public boolean insert(SwitchPoint switchPoint) {
        return program.insert(switchPoint);
    }

    /**
     * Delegate.
     *
     * @return {@code true}, if is writeable
     */
    public boolean isWriteable() {
        return program.isWriteable();
    }

    /**
     * Move.
     *
     * @param switchPoint the switch point
     * @param newDay the new day
     * @param newTimeOfDay the new time of day
     * @return true, if successful
     */
    public boolean move(SwitchPoint switchPoint, WeekDayUtils.WeekDay newDay, int newTimeOfDay) {
        return program.move(switchPoint, newDay, newTimeOfDay);
    }

    /**
     * Delegate.
     *
     * @param switchPoint the switch point
     * @return {@code true}, if successful
     */
    public boolean remove(SwitchPoint switchPoint) {
        return program.remove(switchPoint);
    }

    /**
     * Returns the segment between the closest previous and the closest next switch point.
     *
     * @param day the day
     * @param timePoint the time point
     * @return the segment
     */
    public Segment segmentForTimePoint(WeekDayUtils.WeekDay day, int timePoint) {
        // The previous neighbour is looked up with included set to true, so a switch point lying
        // exactly at timePoint starts the segment; the next neighbour excludes it.
        SwitchPoint firstSP = closestPrevSwitchPoint(day, timePoint, true);
        SwitchPoint secondSP = closestNextSwitchPoint(day, timePoint, false);

        return new Segment(firstSP, secondSP);
    }

    /**
     * Delegate.
     *
     * @param weekDay same week day for all switch points in the list
     * @return list with selected switch points
     */
    public List<SwitchPoint> selectSwitchPoints(WeekDayUtils.WeekDay weekDay) {
        return program.selectSwitchPoints(weekDay);
    }

    /**
     * Delegate.
     *
     * @param switchPoints the new switch points
     */
    public void setSwitchPoints(List<SwitchPoint> switchPoints) {
        program.setSwitchPoints(switchPoints);
    }

    /**
     * Delegate.
     *
     * @param updateSwitchPoints the switchpoint list to be checked
     * @param success {@code true}: if the update was successful, {@code false}: otherwise
     */
    public void updateTemplate(List<SwitchPoint> updateSwitchPoints, boolean success) {
        program.updateTemplate(updateSwitchPoints, success);
    }

    /**
     * As base method see {@link SwitchProgram}.
     *
     * @param segment segment
     * @return {@code true}, if insertion was successful,
     *         {@code false}, otherwise
     */
    public boolean insert(Segment segment) {
        // This method changes the caller's switch points in place: both times are rounded, and the
        // second one's setpoint may be overwritten below.
        SwitchPoint firstSwitchPoint = segment.getFirstSwitchPoint();
        SwitchPoint secondSwitchPoint = segment.getSecondSwitchPoint();
        /* correct both times to the closest valid time */
        firstSwitchPoint.setTime(closestTime(firstSwitchPoint.getTime()));
        secondSwitchPoint.setTime(closestTime(secondSwitchPoint.getTime()));

        // This works on a copy, so the program's own list is untouched until updateTemplate
        // receives the result.
        List<SwitchPoint> updateSwitchPoints = new ArrayList<>(this.getSwitchPoints());
        /* change value of latter switchpoint to the one of the former */

        updateSwitchPoints.removeAll(SwitchProgram.filterSwitchPoints(firstSwitchPoint, secondSwitchPoint, updateSwitchPoints));
        // If the removal left the list empty, the second switch point keeps its own setpoint.
        // Otherwise it takes the setpoint of the remaining point that closestSwitchPoint returns
        // for its day and time.
        if (updateSwitchPoints.size() > 0) {
            SwitchPoint lastSwitchPoint =
                SwitchProgram.closestSwitchPoint(secondSwitchPoint.getDayOfWeek(), secondSwitchPoint.getTime(), updateSwitchPoints, -1, true);
            secondSwitchPoint.setSetpoint(lastSwitchPoint.getSetpoint());
        }

        boolean successful = SwitchProgram.insert(segment.asList(), updateSwitchPoints);

        /* update the template even if the insertion was not successful */
        this.updateTemplate(updateSwitchPoints, successful);

        return successful;
    }

    /**
     * As base method see {@link SwitchProgram}.
     *
     * @param segment segment
     * @return {@code true}, if removal was successful,
     *         {@code false}, otherwise
     */
    public boolean remove(Segment segment) {
        // Only the first switch point is removed; the second stays in the program.
        // canRemoveSegment likewise checks only the first.
        return this.program.remove(segment.getFirstSwitchPoint());
    }

    /**
     * It returns the {@link Segment} between switchpoints for the given time point.
     *
     * @param weekDay the day of the time point
     * @param minutesPerWeek the time of the time point
     * @param switchPointsSortedFromMinutes the list of all switchpoints to select the {@link Segment}
     * @return the segment, or {@code null} if the list is empty
     */
    public Segment segmentForTimePoint(WeekDayUtils.WeekDay weekDay, int minutesPerWeek, List<SwitchPoint> switchPointsSortedFromMinutes) {
        // This is a probe used only for compareTo against list entries; its setpoint plays no part
        // in the lookup.
        SwitchPoint timePointSP = new SwitchPoint(weekDay, "", minutesPerWeek);
        Segment result = null;

        int size = switchPointsSortedFromMinutes.size();

        // The list must already be sorted in compareTo order. An empty list returns null, and a
        // single entry returns a segment whose second point is null.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                SwitchPoint oldSP = switchPointsSortedFromMinutes.get(i);
                int compare = timePointSP.compareTo(oldSP);
                // The first entry later than the probe ends the segment, and the entry before it
                // starts the segment.
                if (compare < 0) {
                    /* we either found the second SP of the segment or no SP at all is set for the given time. */
                    if (size > 0) {
                        // When i is 0 the probe precedes every entry, so the start wraps to the
                        // last entry. For example, with size 3 and i = 0, index becomes 2 and the
                        // segment is (entry 2, entry 0).
                        int index = i - 1;
                        /* wrap around if needed */
                        if (index < 0) {
                            index = size - 1;
                        }
                        /* construct the segment of our result */
                        result = new Segment(switchPointsSortedFromMinutes.get(index), oldSP);
                    }
                    break;
                } else if (compare == 0) {
                    /* we matched exactly the first SP of the segment. */
                    result = new Segment(oldSP, null);
                    // An exact match gives a segment with a null second point. Its first point is
                    // non-null, so the wrap-around below does not replace it.
                    break;
                }
            }
            /* no matching segment was found: the time point lies after the last switch point, so wrap around. */
            if (result == null || result.getFirstSwitchPoint() == null) {
                // This is reached when no entry is later than or equal to the probe. For example,
                // with entries Mon 6:00 and Fri 22:00 and a probe on Sat, the result is (Fri
                // 22:00, Mon 6:00).
                result = new Segment(switchPointsSortedFromMinutes.get(size - 1), switchPointsSortedFromMinutes.get(0));
            }
        } else if (size == 1) {
            // With one entry there is no second end; callers must handle the null before calling
            // clone or asList-based inserts.
            result = new Segment(switchPointsSortedFromMinutes.get(0), null);
        }

        return result;
    }
}
