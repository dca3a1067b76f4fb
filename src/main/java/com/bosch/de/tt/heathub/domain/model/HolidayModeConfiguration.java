/*
 * Base for a circuit's holiday settings that links to one HolidayMode and tests whether a moment
 * falls inside its period.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.util.Date;

/**
 * Domain model about configuration of a holiday mode for a circuit.
 */
public abstract class HolidayModeConfiguration {

    public final HolidayMode holidayMode;

    public HolidayModeConfiguration(HolidayMode holidayMode) {
        this.holidayMode = holidayMode;
    }

    public HolidayMode getHolidayMode() {
        return holidayMode;
    }

    /**
     * Both bounds are inclusive, to the millisecond. Both calendars must already be set, or
     * getTime is called on null.
     */
    public boolean isActiveAtDate(Date date) {
        HolidayMode holidayMode = this.holidayMode;
        Date start = holidayMode.getStartDate().getTime();
        Date end = holidayMode.getEndDate().getTime();
        return start.compareTo(date) <= 0 && end.compareTo(date) >= 0;
    }
}
