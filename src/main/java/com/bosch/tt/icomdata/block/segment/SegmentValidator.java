package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPointValidator;
import com.bosch.tt.icomdata.block.ValueRange;

import java.util.List;

/**
 * Static checks that run the single switch point validators on both ends. A segment counts as
 * valid only when both its first and second switch points pass.
 */
public class SegmentValidator {

    /**
     * Determines for the segment if the corresponding free switch points are valid.
     * @param segment segment containing the free switch points to be validates
     * @return boolean indicating whether the segment is valid or not
     */
    public static boolean isValidFreeSegment(final Segment segment, final ValueRange valueRange) {
        boolean isFreeSwitchPointValid = SwitchPointValidator.isValidFreeSwitchPoint(segment.getFirstSwitchPoint(), valueRange);

        /* check second SP only if first is valid */
        if (isFreeSwitchPointValid) {
            isFreeSwitchPointValid = SwitchPointValidator.isValidFreeSwitchPoint(segment.getSecondSwitchPoint(), valueRange);
        }
        return isFreeSwitchPointValid;
    }

    /**
     * Determines for the segment if the corresponding level switch points are valid.
     * @param segment segment containing the level switch points to be validates
     * @return boolean indicating whether the segment is valid or not
     */
    public static boolean isValidLevelSegment(final Segment segment, final List<String> allowedValues) {
        boolean isLevelSwitchPointValid = SwitchPointValidator.isValidLevelSwitchPoint(segment.getFirstSwitchPoint(), allowedValues);

        /* check second SP only if first is valid */
        if (isLevelSwitchPointValid) {
            isLevelSwitchPointValid = SwitchPointValidator.isValidLevelSwitchPoint(segment.getSecondSwitchPoint(), allowedValues);
        }
        return isLevelSwitchPointValid;
    }
}
