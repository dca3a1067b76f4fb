/*
 * Carries the display values of a temperature sensor for a floor tile. The title and value arrive
 * already formatted, with "-" when there is no measurement. The unit is kept apart from the value,
 * and the icon is a drawable resource ID. The program flag and operating condition are passed
 * through from the mapper.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model;

import com.bosch.de.tt.heathub.domain.model.OperatingCondition;

public class AlternativeHomeSensorModel {
    public final String title;

    public final String value;

    public final String unitOfMeasure;

    public final int icon;

    public final OperatingCondition operatingCondition;

    /**
     * A boxed Boolean that is stored as given, so it may be null; unboxing it through
     * isProgramActive would then throw.
     */
    public final Boolean programActive;

    public AlternativeHomeSensorModel(String title, String value, int iconResId,
            String unitOfMeasure, Boolean programActive, OperatingCondition condition) {
        this.title = title;
        this.value = value;
        icon = iconResId;
        this.unitOfMeasure = unitOfMeasure;
        this.programActive = programActive;
        this.operatingCondition = condition;
    }

    public int getIcon() {
        return icon;
    }

    public OperatingCondition getOperatingCondition() {
        return operatingCondition;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getValue() {
        return value;
    }

    public Boolean isProgramActive() {
        return programActive;
    }
}
