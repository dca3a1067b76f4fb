package com.bosch.de.tt.heathub;

import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.tt.icomdata.util.TimeUtils;

/**
 * Texts of a holiday mode: its start and end in the gateway's "start/end" form.
 */
public final class HolidayModeUtil {

    private HolidayModeUtil() {
    }

    public static String dateString(HolidayMode holidayMode) {
        return TimeUtils.startEndDateString(holidayMode.getStartDate(), holidayMode.getEndDate());
    }

    public static String dateString(HolidayModeConfiguration configuration) {
        return dateString(configuration.getHolidayMode());
    }
}
