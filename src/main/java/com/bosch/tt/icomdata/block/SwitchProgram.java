/*
 * Edits a weekly schedule of switch points kept in a SwitchProgramTemplate. The static methods
 * work on plain lists: they sort by day and minute, treat the week as a cycle, and merge
 * neighbours that share a setpoint or a time slot. Each instance mutator follows the same order:
 * getSwitchPoints builds a cleaned list from the template, a static method edits that list, and
 * updateTemplate writes it back only when the edit reports a change. Ordering through
 * SwitchPoint.compareTo holds only while minutes stay in [0, 1440).
 */
package com.bosch.tt.icomdata.block;

import static com.bosch.tt.icomdata.block.SwitchPoint.FIRST_MINUTE_OF_DAY;
import static com.bosch.tt.icomdata.block.SwitchPoint.LAST_MINUTE_OF_DAY;

import com.bosch.tt.icomdata.block.SwitchPoint.SwitchPointKind;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;

public class SwitchProgram extends SimpleBlock implements PutBlock, Cloneable {

    public static enum SwitchProgramKind {
        PROGRAM_STRING,
        PROGRAM_FLOAT,
        PROGRAM_MIXED,
        PROGRAM_UNKNOWN
    }

    public static final Logger logger = Logger.getLogger(SwitchProgram.class.getName());

    /*
     * Utility methods operating on lists of switch points
     */

    public static boolean belongToWeekDay(final List<SwitchPoint> switchPoints,
            final WeekDay weekDay) {
        // An empty list yields true.
        for (final SwitchPoint switchPoint : switchPoints) {
            if (!switchPoint.getDayOfWeek().equals(weekDay)) {
                return false;
            }
        }
        return true;
    }

    public static void clean(final List<SwitchPoint> switchPoints) {

        // Lists of zero or one point are left unchanged.
        final int nbOfTemplates = switchPoints.size();
        if (nbOfTemplates > 1) {
            for (int i = 0; i < nbOfTemplates; i++) {
                // Here i % n is just i, while (i + 1) % n wraps the last index to 0, so the last
                // point is compared with the first.
                final SwitchPoint current = switchPoints.get(i % nbOfTemplates);
                final SwitchPoint next = switchPoints.get((i + 1) % nbOfTemplates);

                // The list is treated as cyclic: a following switch point that repeats the
                // current setpoint or the same day and time is removed, then cleaning restarts
                if (current.equalsToSetpoint(next) || current.equalsToWeekDayAndTime(next)) {
                    // remove drops the first element equal to next. For example, [d1 0 A, d1 360
                    // B, d7 1200 A] finally compares d7 A with d1 A and removes d1 0 A, leaving
                    // [d1 360 B, d7 1200 A]. The rescan starts again at index 0 because the
                    // indices have shifted.
                    switchPoints.remove(next);
                    clean(switchPoints);
                    return;
                }
            }
        }
    }

    public static SwitchPoint closestSwitchPoint(final WeekDay weekDay, final int minutesOfDay,
            final List<SwitchPoint> switchPoints, final int shift, final boolean isExactMatching) {
        // An empty list throws; a single stored point still works because the probe makes the copy
        // two long.
        if (switchPoints.size() <= 0) {
            throw new IllegalArgumentException("Oops! No closest prev switch point!");
        }
        SwitchPoint sp = null;
        if (isExactMatching) {
            sp = exactSwitchPoint(weekDay, minutesOfDay, switchPoints);
        }
        if (sp == null) {
            final List<SwitchPoint> _switchPoints = new ArrayList<SwitchPoint>(switchPoints);
            // The probe has an empty setpoint and goes into a copy, so the caller's list is
            // untouched; sorting places the probe by day and minute.
            final SwitchPoint inputSwitchPoint = new SwitchPoint(weekDay, "", minutesOfDay);
            _switchPoints.add(inputSwitchPoint);
            // Collections.sort is stable and the probe is appended last, so a stored point with
            // the same day and minute sorts just before it, and prev returns that point.
            Collections.sort(_switchPoints);
            // indexOf finds the probe through equals, which matches day, minute and the empty
            // setpoint.
            final int pos = _switchPoints.indexOf(inputSwitchPoint);
            // A negative shift picks the wrapped predecessor and a positive shift the wrapped
            // successor.
            if (shift < 0) {
                return prev(pos, _switchPoints);
            } else if (shift > 0) {
                return next(pos, _switchPoints);
            } else {
                final SwitchPoint _prevSp = prev(pos, _switchPoints);
                final SwitchPoint _nextSp = next(pos, _switchPoints);
                // The distance is the plain key difference, not a cyclic one, and a tie goes to
                // next. For example, probe key 3360 with prev 3000 and next 3600 gives 360 against
                // 240, so next wins.
                if (Math.abs(inputSwitchPoint.hashCode() - _prevSp.hashCode()) < Math
                        .abs(inputSwitchPoint.hashCode() - _nextSp.hashCode())) {
                    return _prevSp;
                } else {
                    return _nextSp;
                }
            }
        } else {
            return sp;
        }
    }

    public static boolean copy(final WeekDay weekDay, final List<WeekDay> weekDays,
            final List<SwitchPoint> switchPoints) {
        // These are the points already on the destination days; they get replaced.
        final List<SwitchPoint> selectedSwitchPoints = filterSwitchPoints(weekDays, switchPoints);
        // The snapshot is taken before removal, so the source day is read intact even when it is
        // also a destination.
        final List<SwitchPoint> keepedSwitchPoints = new ArrayList<SwitchPoint>(switchPoints);
        switchPoints.removeAll(selectedSwitchPoints);
        boolean isModified = false;
        // isModified becomes true whenever weekDays is non-empty.
        for (final WeekDay destinationWeekDay : weekDays) {
            final List<SwitchPoint> copiedSwitchPoints = createSwitchPointsToCopy(weekDay,
                    destinationWeekDay, keepedSwitchPoints);
            switchPoints.addAll(copiedSwitchPoints);
            isModified = true;
        }
        // Sorting and cleaning merges copied points whose setpoint repeats the point before them.
        sortAndClean(switchPoints);
        return isModified;
    }

    public static List<SwitchPoint> createSwitchPointsToCopy(final WeekDay sourceWeekDay,
            final WeekDay destinationWeekDay, final List<SwitchPoint> switchPoints) {

        // selectSwitchPoints may prepend the point that precedes the source day's first point in
        // the list.
        final List<SwitchPoint> copiedSwitchPoints = selectSwitchPoints(sourceWeekDay,
                switchPoints);

        final List<SwitchPoint> result = new ArrayList<SwitchPoint>();
        for (final SwitchPoint original : copiedSwitchPoints) {
            final SwitchPoint clone = original.clone();
            clone.setDayOfWeek(destinationWeekDay);
            result.add(clone);
        }

        // Moving the first clone to minute 0 makes the destination day start with the setpoint in
        // force at the source day's midnight. For example, a carried-over point at minute 1200 of
        // the prior day becomes minute 0 of the destination.
        if (result.size() > 0) {
            final SwitchPoint first = result.get(0);
            if (first.getTime() != FIRST_MINUTE_OF_DAY) {
                first.setTime(FIRST_MINUTE_OF_DAY);
            }
        }

        return result;
    }

    /**
     * Returns the first point with that day and minute, or null if there is none; setpoints are
     * ignored.
     */
    public static SwitchPoint exactSwitchPoint(final WeekDay weekDay, final int minutesOfDay,
            final List<SwitchPoint> switchPoints) {
        for (final SwitchPoint switchPoint : switchPoints) {
            if (switchPoint.getTime() == minutesOfDay
                    && switchPoint.getDayOfWeek().equals(weekDay)) {
                return switchPoint;
            }
        }
        return null;
    }

    /**
     * Keeps the list's order and the same SwitchPoint instances.
     */
    public static List<SwitchPoint> filterSwitchPoints(final List<WeekDay> weekDays,
            final List<SwitchPoint> switchPoints) {
        final List<SwitchPoint> selectedSwitchPoints = new ArrayList<SwitchPoint>();
        for (final SwitchPoint switchPoint : switchPoints) {
            if (weekDays.contains(switchPoint.getDayOfWeek())) {
                selectedSwitchPoints.add(switchPoint);
            }
        }
        return selectedSwitchPoints;
    }

    public static boolean insert(final List<SwitchPoint> modifiedSwitchPoints,
            final List<SwitchPoint> switchPoints) {
        boolean isModified = false;
        for (final SwitchPoint modifiedSwitchPoint : modifiedSwitchPoints) {
            final SwitchPoint existingSwitchPoint = exactSwitchPoint(
                    modifiedSwitchPoint.getDayOfWeek(), modifiedSwitchPoint.getTime(),
                    switchPoints);
            // With no point at that day and minute, the given instance itself is added.
            if (existingSwitchPoint == null) {
                switchPoints.add(modifiedSwitchPoint);
                isModified = true;
            } else {
                // For an occupied slot only the setpoint is overwritten, and the stored instance
                // is kept.
                if (!existingSwitchPoint.equalsToSetpoint(modifiedSwitchPoint)) {
                    existingSwitchPoint.setSetpoint(modifiedSwitchPoint.getSetpoint());
                    isModified = true;
                }
            }
        }
        // Sorting then cleaning can drop the inserted point again when its setpoint equals the
        // point before it; isModified stays true in that case.
        sortAndClean(switchPoints);
        return isModified;
    }

    public static boolean move(final SwitchPoint originalSwitchPoint, final WeekDay weekDay,
            final int minutesOfDay, final List<SwitchPoint> switchPoints) {
        // Only a point stored at the original's day and minute can move; otherwise the result is
        // false.
        final SwitchPoint existingSwitchPoint = exactSwitchPoint(originalSwitchPoint.getDayOfWeek(),
                originalSwitchPoint.getTime(), switchPoints);
        if (existingSwitchPoint != null) {
            // The target is a probe with an empty setpoint, used only for comparison and range
            // filtering.
            final SwitchPoint newSwitchPoint = new SwitchPoint(weekDay, "", minutesOfDay);
            final int compareResult = existingSwitchPoint.compareTo(newSwitchPoint);
            // A result of zero means the same day and minute, so nothing moves.
            if (compareResult != 0) {
                List<SwitchPoint> spToBeRemoved = null;
                // Moving later removes every point passed over, and the moved point takes the
                // setpoint in force just before the target. For example, with 360 A, 480 B and 600
                // C, moving 360 to 540 removes 480 B and leaves 540 B and 600 C.
                if (compareResult < 0) {
                    spToBeRemoved = filterSwitchPoints(existingSwitchPoint, newSwitchPoint,
                            switchPoints);
                    existingSwitchPoint.setSetpoint(closestSwitchPoint(weekDay, minutesOfDay,
                            switchPoints, -1, true).getSetpoint());
                } else {
                    // Moving earlier removes the points between the target and the old slot, and
                    // the setpoint is kept.
                    spToBeRemoved = filterSwitchPoints(newSwitchPoint, existingSwitchPoint,
                            switchPoints);
                }
                // The moved point lies inside its own range, so it is taken out of the removal
                // list.
                spToBeRemoved.remove(existingSwitchPoint);
                switchPoints.removeAll(spToBeRemoved);
                // Every point between the old and new slots is gone, so the moved point keeps a
                // valid sorted position without re-sorting.
                existingSwitchPoint.setDayOfWeek(weekDay);
                existingSwitchPoint.setTime(minutesOfDay);
                return true;
            }
        }
        return false;
    }

    public static SwitchPoint next(final int pos, final List<SwitchPoint> switchPoints) {
        // Needs at least two points; the index wraps from the last position back to 0.
        if (switchPoints.size() <= 1) {
            throw new IllegalArgumentException("Oops! No next switch point!");
        }
        int _pos = pos + 1;
        if (_pos > switchPoints.size() - 1) {
            _pos = 0;
        }
        return switchPoints.get(_pos);
    }

    public static SwitchPoint prev(final int pos, final List<SwitchPoint> switchPoints) {
        // Needs at least two points; the index wraps from 0 to the last position.
        if (switchPoints.size() <= 1) {
            throw new IllegalArgumentException("Oops! No prev switch point!");
        }
        int _pos = pos - 1;
        if (_pos < 0) {
            _pos = switchPoints.size() - 1;
        }
        return switchPoints.get(_pos);
    }

    public static boolean remove(final SwitchPoint switchPoint,
            final List<SwitchPoint> switchPoints) {
        final SwitchPoint storedSwitchPoint = exactSwitchPoint(switchPoint.getDayOfWeek(),
                switchPoint.getTime(), switchPoints);
        if (storedSwitchPoint != null) {
            // Removal can leave two neighbours sharing a setpoint, and clean then merges them; no
            // sort is needed because the order is unchanged.
            switchPoints.remove(storedSwitchPoint);
            clean(switchPoints);
            return true;
        } else {
            return false;
        }
    }

    public static List<SwitchPoint> selectSwitchPoints(final WeekDay weekDay,
            final List<SwitchPoint> switchPoints) {
        final List<WeekDay> weekDays = new BlockList();
        weekDays.add(weekDay);
        final List<SwitchPoint> selectedSwitchPoints = filterSwitchPoints(weekDays, switchPoints);
        try {
            // A day that does not start at minute 0 gets the preceding point prepended, which is
            // the setpoint in force at its midnight.
            if (selectedSwitchPoints.size() > 0) {
                final SwitchPoint first = selectedSwitchPoints.get(0);
                if (first.getTime() != FIRST_MINUTE_OF_DAY) {
                    // time holds a list index, not a minute; prev wraps, so for the earliest day
                    // it takes the last point of the week.
                    final int time = switchPoints.indexOf(first);
                    selectedSwitchPoints.add(0, prev(time, switchPoints));
                }
            } else {
                // A day with no points of its own gets the point closest before its minute 0.
                selectedSwitchPoints.add(closestSwitchPoint(weekDay, FIRST_MINUTE_OF_DAY,
                        switchPoints, -1, false));
            }
        } catch (final IllegalArgumentException e) {
            // Not enough switch points: the selection is returned as it is
        }
        return selectedSwitchPoints;
    }

    public static void sortAndClean(final List<SwitchPoint> switchPoints) {
        // Sorting first makes clean compare chronological neighbours.
        Collections.sort(switchPoints);
        clean(switchPoints);
    }

    /**
     * Each SwitchPoint built by getOriginalSwitchPoints wraps one of this template's
     * SwitchPointTemplate objects directly.
     */
    public final SwitchProgramTemplate programTemplate;

    public SwitchProgram(final SwitchProgramTemplate programTemplate) throws SemanticException {
        super(programTemplate);
        this.programTemplate = programTemplate;
    }

    public SwitchPoint closestNextSwitchPoint(final WeekDay weekDay, final int minutesOfDay,
            final boolean isExactMatching) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        // A shift of 1 selects the successor; closestPrevSwitchPoint uses -1, and
        // closestSwitchPoint uses 0 for the nearer of the two.
        return closestSwitchPoint(weekDay, minutesOfDay, switchPoints, 1, isExactMatching);
    }

    public SwitchPoint closestPrevSwitchPoint(final WeekDay weekDay, final int minutesOfDay,
            final boolean isExactMatching) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        return closestSwitchPoint(weekDay, minutesOfDay, switchPoints, -1, isExactMatching);
    }

    public SwitchPoint closestSwitchPoint(final WeekDay weekDay, final int minutesOfDay,
            final boolean isExactMatching) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        return closestSwitchPoint(weekDay, minutesOfDay, switchPoints, 0, isExactMatching);
    }

    public int closestTime(final int time) {

        final int rate = this.getSwitchPointTimeRaster();
        // A raster of 0 or less turns rounding off.
        final int mod = rate > 0 ? time % rate : 0;
        // This is the latest allowed start; for example, raster 15 gives 1425.
        final int limit = LAST_MINUTE_OF_DAY - rate;

        int adaptedTime = time;
        if (mod != 0 && rate > 0) {
            // Rounds to the nearest raster step, with halves going up. With raster 15, time 37
            // leaves mod 7 (0.47) and gives 30, while 38 leaves mod 8 (0.53) and gives 45.
            if ((double) mod / rate >= 0.5) {
                adaptedTime += rate;
            }
            adaptedTime -= mod;
        }

        // Times rounded past the last step are capped; for example, 1435 rounds to 1440 and 1425
        // is returned.
        if (adaptedTime > limit) {
            return limit;
        }

        return adaptedTime;
    }

    public boolean edit(final SwitchPoint switchPointToBeEdited, final String newSetpoint) {
        boolean isModified = false;
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        final SwitchPoint storedSwitchPoint = exactSwitchPoint(
                switchPointToBeEdited.getDayOfWeek(), switchPointToBeEdited.getTime(),
                switchPoints);
        // If the point is unknown or the setpoint is unchanged, nothing is written back.
        if (storedSwitchPoint != null && !storedSwitchPoint.getSetpoint().equals(newSetpoint)) {
            storedSwitchPoint.setSetpoint(newSetpoint);
            isModified = true;
            // The new setpoint may equal a neighbour's, and clean then merges the two.
            clean(switchPoints);
        }
        this.updateTemplate(switchPoints, isModified);
        return isModified;
    }

    public SwitchProgramKind getKind() {
        SwitchProgramKind programKind = SwitchProgramKind.PROGRAM_UNKNOWN;
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        // An empty program stays PROGRAM_UNKNOWN.
        final int end = switchPoints.size();
        if (end > 0) {
            final SwitchPointKind firstKind = switchPoints.get(0).getKind();
            switch (firstKind) {
                case POINT_STRING:
                    programKind = SwitchProgramKind.PROGRAM_STRING;
                    break;
                case POINT_FLOAT:
                    programKind = SwitchProgramKind.PROGRAM_FLOAT;
                default:
                    break;
            }
            // Any point whose kind differs from the first one makes the program PROGRAM_MIXED.
            for (int i = 1; i < end; i++) {
                final SwitchPoint switchPoint = switchPoints.get(i);
                final SwitchPointKind currentKind = switchPoint.getKind();
                if (!(firstKind == currentKind)) {
                    programKind = SwitchProgramKind.PROGRAM_MIXED;
                    break;
                }
            }
        }
        return programKind;
    }

    //
    // Getter / Setter
    //
    public int getMaxNbOfSwitchPointsPerDay() {
        return this.programTemplate.getMaxNbOfSwitchPointsPerDay();
    }

    public int getMaxNbOfSwitchPointsPerWeek() {
        return this.programTemplate.getMaxNbOfSwitchPoints();
    }

    public List<SwitchPoint> getOriginalSwitchPoints() {
        // Builds fresh wrappers on every call, in template order, neither sorted nor cleaned.
        final List<SwitchPoint> switchPoints = new ArrayList<SwitchPoint>();
        for (final SwitchPointTemplate template : this.programTemplate.getSwitchPoints()) {
            switchPoints.add(new SwitchPoint(template));
        }
        return switchPoints;
    }

    public int getSwitchPointTimeRaster() {
        return this.programTemplate.getSwitchPointTimeRaster();
    }

    public List<SwitchPoint> getSwitchPoints() {
        final List<SwitchPoint> switchPoints = this.getOriginalSwitchPoints();
        // Cleans but does not sort, so the result relies on the template's own order.
        clean(switchPoints);
        return switchPoints;
    }

    public boolean isWriteable() {
        // Any non-zero flag counts as writeable.
        return this.programTemplate.getWriteable() != 0;
    }

    public void setSwitchPoints(final List<SwitchPoint> switchPoints) {

        final List<SwitchPointTemplate> templates = new ArrayList<SwitchPointTemplate>();

        for (final SwitchPoint switchPoint : switchPoints) {

            // New template objects are built instead of reusing the ones the points wrap.
            final SwitchPointTemplate switchPointTemplate = new SwitchPointTemplate(
                    WeekDayUtils.toName(switchPoint.getDayOfWeek()), switchPoint.getSetpoint(),
                    switchPoint.getTime());

            templates.add(switchPointTemplate);
        }

        this.programTemplate.setSwitchPoints(templates);
    }

    @Override
    public String toJSON() {
        // Serializes only the switch-point templates, not the limits or the raster.
        return new Gson().toJson(programTemplate.getSwitchPoints());
    }

    public void updateTemplate(final List<SwitchPoint> switchPoints, final boolean isModified) {
        if (isModified) {
            this.setSwitchPoints(switchPoints);
        }
    }

    @Override
    public SwitchProgram clone() {

        SwitchProgram clonedProgram = null;

        try {

            // A SemanticException from the constructor is logged, and null is returned.
            clonedProgram = new SwitchProgram(this.programTemplate.clone());

        } catch (final SemanticException se) {
            final String msg = "Oops! " + se.getMessage();
            logger.severe(msg);
        }

        return clonedProgram;
    }

    public SwitchPoint exactSwitchPoint(final WeekDay weekDay, final int minutesOfDay) {
        return exactSwitchPoint(weekDay, minutesOfDay, this.getSwitchPoints());
    }

    public boolean remove(final SwitchPoint switchPoint) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        final boolean isModified = remove(switchPoint, switchPoints);
        this.updateTemplate(switchPoints, isModified);
        return isModified;
    }

    public static List<SwitchPoint> filterSwitchPoints(final SwitchPoint startSwitchPoint,
            final SwitchPoint endSwitchPoint, final List<SwitchPoint> switchPoints) {

        final List<SwitchPoint> selectedSwitchPoints = new ArrayList<SwitchPoint>();
        final int compareResult = startSwitchPoint.compareTo(endSwitchPoint);

        // When start comes before end, points comparing between them are kept, with both ends
        // inclusive.
        if (compareResult < 0) {
            for (final SwitchPoint switchPoint : switchPoints) {
                if (startSwitchPoint.compareTo(switchPoint) <= 0
                        && endSwitchPoint.compareTo(switchPoint) >= 0) {
                    selectedSwitchPoints.add(switchPoint);
                }
            }
        } else if (compareResult > 0) {
            // When start comes after end, the range wraps past the end of the week. Points between
            // end and start are dropped, except those equal to either endpoint. For example, start
            // key 9000 and end key 500 keep keys up to 500 and from 9000 on.
            final List<SwitchPoint> outsideSwitchPoints = filterSwitchPoints(endSwitchPoint,
                    startSwitchPoint, switchPoints);
            outsideSwitchPoints.remove(startSwitchPoint);
            outsideSwitchPoints.remove(endSwitchPoint);
            final List<SwitchPoint> internalSwitchPoints = new ArrayList<SwitchPoint>(
                    switchPoints);
            internalSwitchPoints.removeAll(outsideSwitchPoints);
            selectedSwitchPoints.addAll(internalSwitchPoints);
        }

        // Equal start and end give an empty list.
        return selectedSwitchPoints;
    }

    public boolean insert(final SwitchPoint switchPoint) {
        // The caller's own point is snapped to the raster, and that same instance may end up
        // stored in the list.
        final int minutesOfDay = this.closestTime(switchPoint.getTime());
        switchPoint.setTime(minutesOfDay);
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        final List<SwitchPoint> modifiedSwitchPoints = new ArrayList<>();
        modifiedSwitchPoints.add(switchPoint);
        final boolean isModified = insert(modifiedSwitchPoints, switchPoints);
        this.updateTemplate(switchPoints, isModified);
        return isModified;
    }

    public boolean copy(final WeekDay sourceDay, final List<WeekDay> destinationDays) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        final boolean isModified = copy(sourceDay, destinationDays, switchPoints);
        this.updateTemplate(switchPoints, isModified);
        return isModified;
    }

    public boolean move(final SwitchPoint originalSwitchPoint, final WeekDay weekDay,
            final int minutesOfDay) {
        final List<SwitchPoint> switchPoints = this.getSwitchPoints();
        final boolean isModified = move(originalSwitchPoint, weekDay, minutesOfDay, switchPoints);
        this.updateTemplate(switchPoints, isModified);
        return isModified;
    }

    //
    // Utility getter
    //
    public List<SwitchPoint> selectSwitchPoints(final WeekDay weekDay) {
        return selectSwitchPoints(weekDay, new ArrayList<SwitchPoint>(this.getSwitchPoints()));
    }

    public List<SwitchPoint> filterSwitchPoints(final WeekDay weekDay) {
        final List<WeekDay> weekDays = new TemplateList();
        weekDays.add(weekDay);
        return filterSwitchPoints(weekDays, this.getSwitchPoints());
    }

    public List<SwitchPoint> filterSwitchPoints(final List<WeekDay> weekDays) {
        return filterSwitchPoints(weekDays, this.getSwitchPoints());
    }
}
