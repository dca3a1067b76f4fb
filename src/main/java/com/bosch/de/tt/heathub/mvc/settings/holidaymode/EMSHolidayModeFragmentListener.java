/*
 * Two callbacks that receive the fragment and its model, one to delete the holiday mode and one to
 * save it.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;

/**
 * Told when an EMS holiday mode is to be saved or deleted.
 */
public interface EMSHolidayModeFragmentListener {

    void deleteHolidayMode(EMSHolidayModeFragment fragment, EMSHolidayModeModel model);

    void updateHolidayMode(EMSHolidayModeFragment fragment, EMSHolidayModeModel model);
}
