package com.bosch.de.tt.heathub.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.access.AccessLevel;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import style.LineStyle;

/**
 * This class only contain functions to make relevant things for the entire system
 */
public class DrawUtils {

    /**
     * Get Thermometer Icon based on the access level, bus type, circuit and line style
     *
     * @param resources the Resources object containing the application's drawables
     * @param busType   the Bus Type of the System
     * @param circuit   the current circuit
     * @return the visualThermometerIcon resource
     */
    public static Drawable getThermometerIcon(AccessLevel currentAccessLevel, Resources resources, BusType busType,
                                              Circuit circuit, LineStyle style) {
        // Only EMS1 heating circuits get an icon. Every other bus type or circuit returns null, so
        // callers must handle null.
        if ((busType == BusType.BUS_TYPE_EMS1 && circuit instanceof HeatingCircuit)) {
            // Branches on ordinal, so reordering AccessLevel's constants changes which icon each
            // level gets; ordinals above 2 return null.
            switch (currentAccessLevel.ordinal()) {
                case 0:
                    // A double line picks the next brighter icon: level 0 highlighted instead of
                    // normal, level 1 normal instead of disabled.
                    if (style.equals(LineStyle.DOUBLE_LINE)) {
                        return resources.getDrawable(R.drawable.icon_thermometer_orangeind_highlighted);
                    } else {
                        return resources.getDrawable(R.drawable.icon_thermometer_orangeind);
                    }
                case 1:
                    if (style.equals(LineStyle.DOUBLE_LINE)) {
                        return resources.getDrawable(R.drawable.icon_thermometer_orangeind);
                    } else {
                        return resources.getDrawable(R.drawable.icon_thermometer_orangeind_disabled);
                    }
                case 2:
                    return resources.getDrawable(R.drawable.icon_thermometer_orangeind_disabled);
            }
        }

        return null;
    }
}
