/*
 * Holds what one thermometer page shows: the switch point it edits, its title, icon and gradient
 * resource ids, and the scale entries. The setpoint value is not stored here. Both value methods
 * go through the switch point, so a change made by setValue(float) is seen by anything holding the
 * same switch point.
 */
package com.bosch.de.tt.heathub.mvc.temperaturelevel;

import thermometer.TemperatureEntry;

import com.bosch.de.tt.heathub.domain.model.SwitchPoint;

import java.util.List;

public class ThermometerModel {
    public final SwitchPoint switchPoint;
    public final String title;
    /**
     * Drawable resource id; 0 means none, and the view then draws no icon.
     */
    public final int icon;
    public final int lowGradientColor;
    public final int highGradientColor;
    public List<TemperatureEntry> items;

    public ThermometerModel(
            SwitchPoint switchPoint,
            String title,
            int icon,
            int lowColor,
            int highGradientColor,
            List<TemperatureEntry> items) {
        this.switchPoint = switchPoint;
        this.title = title;
        this.icon = icon;
        this.lowGradientColor = lowColor;
        this.highGradientColor = highGradientColor;
        this.items = items;
    }

    public int getHighGradientColor() {
        return highGradientColor;
    }

    public int getIcon() {
        return icon;
    }

    public List<TemperatureEntry> getItems() {
        return items;
    }

    public int getLowGradientColor() {
        return lowGradientColor;
    }

    public SwitchPoint getSwitchPoint() {
        return switchPoint;
    }

    public String getTitle() {
        return title;
    }

    public float setValue() {
        float setpointNewValue = switchPoint.getSetpoint().getMeasurement().getValue();
        return setpointNewValue;
    }

    public void setItems(List<TemperatureEntry> items) {
        this.items = items;
    }

    public void setValue(float value) {
        this.switchPoint.getSetpoint().getMeasurement().setValue(value);
    }
}
