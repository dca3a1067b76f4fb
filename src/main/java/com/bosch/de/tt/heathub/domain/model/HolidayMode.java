/*
 * Holds a holiday period under a fixed ID. Its start and end calendars stay null until the setters
 * fill them, and isActiveAtDate in the configuration class reads both.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.util.Calendar;

/**
 * Domain model class, representing a holiday mode.
 */
public class HolidayMode {

    public final String holidayModeID;
    public Calendar startDate;
    public Calendar endDate;

    public HolidayMode(String holidayModeID) {
        this.holidayModeID = holidayModeID;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getHolidayModeID() {
        return holidayModeID;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar date) {
        this.endDate = date;
    }

    public void setStartDate(Calendar date) {
        this.startDate = date;
    }
}
