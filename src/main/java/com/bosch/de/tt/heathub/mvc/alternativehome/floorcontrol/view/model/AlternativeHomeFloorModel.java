/*
 * Holds the content of one floor tile, where the mapper fills either the sensor part or the
 * holiday part and leaves the other null.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model;

public class AlternativeHomeFloorModel {
    public final AlternativeHomeSensorModel temperatureModel;

    public final AlternativeHomeHolidayModel holidayModel;

    /**
     * Either argument may be null, so readers must check which part is set.
     */
    public AlternativeHomeFloorModel(AlternativeHomeSensorModel temperatureModel,
            AlternativeHomeHolidayModel holodayModel) {
        this.temperatureModel = temperatureModel;
        this.holidayModel = holodayModel;
    }

    public AlternativeHomeHolidayModel getHolidayModel() {
        return holidayModel;
    }

    public AlternativeHomeSensorModel getTemperatureModel() {
        return temperatureModel;
    }
}
