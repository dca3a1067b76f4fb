/*
 * Carries the holiday date and mode text that the floor model mapper builds for a circuit.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model;

public class AlternativeHomeHolidayModel {
    public final String date;

    public final String mode;

    public AlternativeHomeHolidayModel(String date, String mode) {
        this.date = date;
        this.mode = mode;
    }

    public String getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }
}
