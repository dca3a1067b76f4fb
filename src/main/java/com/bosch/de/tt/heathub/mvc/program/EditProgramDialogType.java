/*
 * Each constant holds the option labels, as string resource ids, offered for one dial situation.
 * The add option always comes first, so a dialog with one option can only add.
 */
package com.bosch.de.tt.heathub.mvc.program;

import com.bosch.de.tt.heathub.R;

import java.util.Arrays;
import java.util.List;

/**
 * The options offered for a long tap on the dial. CAN programs add whole segments, EMS programs
 * add single switch points; a tap on an empty CAN day or on a segment that can't be edited offers
 * only adding.
 */
public enum EditProgramDialogType {
    CAN_EMPTY_DAY(R.string.option_add_segment),
    CAN_FULL_DAY(R.string.option_add_segment, R.string.option_edit_switch_point, R.string.option_delete_switch_point),
    EMS_EDITABLE(R.string.option_add_switch_point, R.string.option_edit_switch_point,
            R.string.option_delete_switch_point),
    EMS_NON_EDITABLE(R.string.option_add_switch_point);

    private final List<Integer> options;

    EditProgramDialogType(Integer... options) {
        // Arrays.asList gives a fixed-size list backed by the arguments: callers can read it, but
        // adding or removing throws UnsupportedOperationException.
        this.options = Arrays.asList(options);
    }

    /**
     * @return The string resource ids of the options, in the order they are listed.
     */
    public List<Integer> getOptions() {
        return options;
    }
}
