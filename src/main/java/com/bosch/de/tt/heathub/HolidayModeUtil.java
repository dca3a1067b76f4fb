/*
 * Builds the display texts of a holiday mode. The date text is TimeUtils.startEndDateString of the
 * mode's start and end, reached either from the mode or through its configuration. The mode text
 * is found by name: the circuit's EMS mode becomes a string, lower-cased and prefixed with
 * holiday_mode_, and is then looked up as a string resource. So each mode needs a string resource
 * of that name.
 */
package com.bosch.de.tt.heathub;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.util.Locale;

/**
 * Texts of a holiday mode: its start and end in the gateway's "start/end" form, and what it does
 * to a circuit.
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

    /**
     * The mode an EMS holiday mode puts the circuit in, from the string "holiday_mode_" and the
     * mode's name: the heating mode for a heating circuit, the hot water mode for a hot water
     * circuit. Empty for other configurations and for modes without a text.
     */
    public static String modeString(HolidayModeConfiguration configuration, Circuit circuit, Context context) {
        // Stays null for non-EMS configurations, for other circuit kinds and for missing or
        // undefined modes, which all end as the empty string.
        String mode = null;
        if (configuration instanceof EMSHolidayModeConfiguration) {
            EMSHolidayModeConfiguration ems = (EMSHolidayModeConfiguration) configuration;
            if (circuit instanceof HeatingCircuit && ems.getHcMode() != null
                    && ems.getHcMode() != EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED) {
                // Heating modes are named through EnumParser, hot water modes through their own
                // getStringRepresentation.
                mode = EnumParser.emsHolidayHCModeToString(ems.getHcMode());
            } else if (circuit instanceof DHWCircuit && ems.getDhwMode() != null
                    && ems.getDhwMode() != EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                mode = ems.getDhwMode().getStringRepresentation();
            }
        }
        int text = mode == null ? 0 : context.getResources().getIdentifier(
                "holiday_mode_" + mode.toLowerCase(Locale.ROOT), "string", context.getPackageName());
        return text == 0 ? "" : context.getString(text);
    }
}
