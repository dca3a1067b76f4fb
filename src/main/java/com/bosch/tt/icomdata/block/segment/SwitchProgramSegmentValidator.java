package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SwitchProgramValidator;

/**
 * Verifies if the operation on these switch points are valid changes on the
 * switch program.
 *
 */
public class SwitchProgramSegmentValidator {

    /**
     * It has to verify if the insertion of the {@link Segment} in the {@link SwitchProgram} won't exceed the limitations of the
     * {@link SwitchProgram}
     *
     * @param newSegment
     *            the segment to be checked
     * @return {@code InsertStatus.INSERT_OK}, if the segment can be
     *         inserted; or
     *         {@code InsertStatus.INSERT_NOK_MAX_POINTS_PER_DAY}, if
     *         there are already the maximum of switchpoints per day in the
     *         program; or
     *         {@code InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK}, if
     *         there are already the maximum of switchpoints per week in the
     *         program; or
     *         {@code InsertStatus.INSERT_NOK} if it breaks into the
     *         operation mode values.
     */
    public static SwitchProgramValidator.InsertStatus canInsertSegment(final Segment newSegment, final SwitchProgram program) {
        // For a program with no switch points, this stays INSERT_OK and no limit or kind check
        // runs.
        SwitchProgramValidator.InsertStatus retVal = SwitchProgramValidator.InsertStatus.INSERT_OK;

        /* only check if list has at least one element. */
        if (program.getSwitchPoints().size() > 0) {
            SwitchPoint firstSwitchPoint = newSegment.getFirstSwitchPoint();
            SwitchPoint secondSwitchPoint = newSegment.getSecondSwitchPoint();

            // Points on different days are each checked as a single insertion. The second is
            // checked only if the first passes, and the first failing status is returned.
            if(firstSwitchPoint.getDayOfWeek() != secondSwitchPoint.getDayOfWeek()) {
                retVal = SwitchProgramValidator.canInsertSwitchPoint(firstSwitchPoint, program);
                if(retVal == SwitchProgramValidator.InsertStatus.INSERT_OK) {
                    retVal = SwitchProgramValidator.canInsertSwitchPoint(secondSwitchPoint, program);
                }
            } else {
                /* if both SPs are on same day, then we can check limitation only on first Sp and check set points of both */
                if (SwitchProgramValidator.isReachedMaxNbOfSwitchPoints(program.getMaxNbOfSwitchPointsPerWeek() - 1, program.getSwitchPoints())) {
                    retVal = SwitchProgramValidator.InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
                } else if (SwitchProgramValidator.isReachedMaxNbOfSwitchPoints(program.getMaxNbOfSwitchPointsPerDay() - 1,
                        program.filterSwitchPoints(newSegment.getFirstSwitchPoint().getDayOfWeek()))) {
                    retVal = SwitchProgramValidator.InsertStatus.INSERT_NOK_MAX_POINTS_PER_DAY;
                } else if (!SwitchProgramValidator.testKinds(firstSwitchPoint, program) || !SwitchProgramValidator.testKinds(secondSwitchPoint, program)) {
                    retVal = SwitchProgramValidator.InsertStatus.INSERT_NOK;
                }

            }
        }
        return retVal;
    }

    /**
     * Check whether removing a given segment is allowed or not.
     *
     * @param segment the segment
     * @return true, if successful
     */
    public static boolean canRemoveSegment(Segment segment, SwitchProgram program) {
        // Only the first switch point is checked, matching SwitchProgramSegment.remove(Segment),
        // which removes only that point.
        return SwitchProgramValidator.canRemoveSwitchPoint(segment.getFirstSwitchPoint(), program);
    }
}
