/*
 * Callbacks from the holiday mode list, both given the list fragment: one to start a new holiday
 * mode, one when an existing HolidayMode is picked.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeListFragment;

/**
 * Told of the choices on the list of EMS holiday modes.
 */
public interface EMSHolidayModeListFragmentListener {

    void addNewHolidayMode(EMSHolidayModeListFragment fragment);

    void selectedHolidayMode(EMSHolidayModeListFragment fragment, HolidayMode holidayMode);
}
