/*
 * Lists the appliance operating conditions, each tied to an icon and a name resource, and maps the
 * status strings forced, off, idle and cooling to them.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.R;

public enum OperatingCondition {

    HEATING(R.drawable.ic_heat_status_24px, R.string.heating_condition),
    HEATING_OFF(R.drawable.ic_standby_24px, R.string.off_condition),
    SUMMER(R.drawable.ic_summer_24px, R.string.summer_condition),
    COOLING(R.drawable.ic_drop_24px, R.string.cool_condition);

    public final int iconResource;
    public final int nameResource;

    OperatingCondition(int iconResource, int nameResource) {
        this.iconResource = iconResource;
        this.nameResource = nameResource;
    }

    /**
     * Any other string returns null, so callers must check the result. A null argument throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static OperatingCondition getApplianceStatusByValue(String statusValue) {
        switch (statusValue) {
            case "forced":
                return HEATING;
            case "off":
                return HEATING_OFF;
            case "idle":
                return SUMMER;
            case "cooling":
                return COOLING;
            default:
                return null;
        }
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getNameResource() {
        return nameResource;
    }
}
