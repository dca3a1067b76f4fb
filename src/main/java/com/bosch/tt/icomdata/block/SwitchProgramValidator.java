/*
 * Decides whether an edit to a SwitchProgram is allowed before it is made, and reports the reason
 * as an InsertStatus that toString maps to a fixed key. Each check reads the program's cleaned
 * switch points, and the limits come from the program template. Copying is checked only against
 * the weekly limit. Insertion checks the weekly limit, the daily limit, kind, range and raster in
 * that order, and returns the first failure.
 */
package com.bosch.tt.icomdata.block;

import static com.bosch.tt.icomdata.block.SwitchPoint.LAST_MINUTE_OF_DAY;

import com.bosch.tt.icomdata.block.SwitchPoint.SwitchPointKind;
import com.bosch.tt.icomdata.block.SwitchProgram.SwitchProgramKind;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.List;

public class SwitchProgramValidator {

    public static enum InsertStatus {
        INSERT_OK,
        INSERT_NOK_MAX_POINTS_PER_WEEK,
        INSERT_NOK_MAX_POINTS_PER_DAY,
        INSERT_NOK
    }

    public static final String INSERT_OK_STRING = "insert_ok";
    public static final String INSERT_NOK_STRING = "insert_nok";
    public static final String INSERT_NOK_MAX_POINTS_PER_DAY_STRING = "insert_nok_max_points_per_day";
    public static final String INSERT_NOK_MAX_POINTS_PER_WEEK_STRING = "insert_nok_max_points_per_week";

    public static InsertStatus canCopy(final WeekDay sourceDay,
            final List<WeekDay> destinationDays, final SwitchProgram switchProgram) {
        InsertStatus status = InsertStatus.INSERT_OK;
        // Only the source day's own points are counted; a real copy can add one more point carried
        // over from before the day.
        int nbSwitchPointsForCopy = switchProgram.filterSwitchPoints(sourceDay).size();
        int nbSwitchPointsForWeek = 0;
        for (final WeekDay weekDay : WeekDayUtils.weekDays()) {
            if (destinationDays.contains(weekDay)) {
                // Each destination day is counted with the source day's size. For example, a
                // source of 4 points, two destinations and 10 points on the other days give 4+4+10
                // = 18, which fails against a limit of 16.
                nbSwitchPointsForWeek += nbSwitchPointsForCopy;
            } else {
                final int sizeCurrentDay = switchProgram.filterSwitchPoints(weekDay).size();
                nbSwitchPointsForWeek += sizeCurrentDay;

            }
        }
        if (nbSwitchPointsForWeek > switchProgram.getMaxNbOfSwitchPointsPerWeek()) {
            status = InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
        }
        return status;
    }

    public static InsertStatus canInsertSwitchPoint(final SwitchPoint sp,
            final SwitchProgram switchProgram) {
        InsertStatus status = InsertStatus.INSERT_OK;
        // An empty program accepts any point without checks.
        if (switchProgram.getSwitchPoints().size() > 0) {

            // Is Reached Maximal Nb Of Switch Points Per Week
            if (isReachedMaxNbOfSwitchPoints(switchProgram.getMaxNbOfSwitchPointsPerWeek(),
                    switchProgram.getSwitchPoints())) {
                return InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
            }
            // Is Reached Maximal Nb Of Switch Points Per Day
            if (isReachedMaxNbOfSwitchPoints(switchProgram.getMaxNbOfSwitchPointsPerDay(),
                    switchProgram.filterSwitchPoints(sp.getDayOfWeek()))) {
                return InsertStatus.INSERT_NOK_MAX_POINTS_PER_DAY;
            }
            // Is Current Point in Error
            if (testKinds(sp, switchProgram)) {
                final int time = sp.getTime();
                final int timeRaster = switchProgram.getSwitchPointTimeRaster();
                // The raster must be non-zero here, or % throws ArithmeticException; for example,
                // raster 15 accepts 45 and rejects 50.
                if (time >= 0 && time < LAST_MINUTE_OF_DAY && time % timeRaster == 0) {
                    return status;
                }
            }
            return InsertStatus.INSERT_NOK;
        }
        return status;
    }

    public static boolean canRemoveSwitchPoint(final SwitchPoint sp,
            final SwitchProgram switchProgram) {
        // Removal only needs a point stored at that day and minute; the setpoint is ignored.
        return switchProgram.exactSwitchPoint(sp.getDayOfWeek(), sp.getTime()) != null;
    }

    public static boolean isReachedMaxNbOfSwitchPoints(final int max,
            final List<SwitchPoint> switchPoints) {
        return max <= switchPoints.size();
    }

    public static boolean testKinds(final SwitchPoint switchPoint,
            final SwitchProgram switchProgram) {
        boolean result = false;
        final SwitchPointKind kindSwitchPoint = switchPoint.getKind();
        final SwitchProgramKind kindSwitchProgram = switchProgram.getKind();
        // Mixed and unknown programs accept no point kind.
        switch (kindSwitchProgram) {
            case PROGRAM_STRING:
                if (kindSwitchPoint == SwitchPointKind.POINT_STRING) {
                    result = true;
                }
                break;
            case PROGRAM_FLOAT:
                if (kindSwitchPoint == SwitchPointKind.POINT_FLOAT) {
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    public static String toString(final InsertStatus canModifySwitchPoint) {
        switch (canModifySwitchPoint) {
            case INSERT_OK:
                return INSERT_OK_STRING;
            case INSERT_NOK:
                return INSERT_NOK_STRING;
            case INSERT_NOK_MAX_POINTS_PER_DAY:
                return INSERT_NOK_MAX_POINTS_PER_DAY_STRING;
            case INSERT_NOK_MAX_POINTS_PER_WEEK:
                return INSERT_NOK_MAX_POINTS_PER_WEEK_STRING;
            default:
                break;
        }
        return null;
    }
}
