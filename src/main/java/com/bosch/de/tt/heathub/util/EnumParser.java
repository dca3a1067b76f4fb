/*
 * Converts between strings and the app's bus, system, extra hot water and holiday mode enums
 * through static lookup maps filled once when the class loads. Parsing methods look a string up
 * and fall back to a default when it is unknown. The extra hot water ToString methods scan the
 * same tables for the matching entry, so parsing and printing agree. CAN holiday activation goes
 * through enum names instead of a map.
 */
package com.bosch.de.tt.heathub.util;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration.CANHolidayModeActivated;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.SystemType;

import java.util.HashMap;
import java.util.Map;

public class EnumParser {
    /**
     * Keys are matched exactly, so "can" or "ems2_0" are not found, and stringToBusType turns them
     * into BUS_TYPE_UNSUPPORTED.
     */
    public static final HashMap<String, BusType> busTypeMap = new HashMap<>();
    /**
     * This is the only table whose lookups are lowercased first, in stringToSystemType.
     */
    public static final HashMap<String, SystemType> systemTypeMap;
    /**
     * CAN and EMS2 name the same two statuses differently, "ON"/"OFF" against "start"/"stop", so
     * each bus has its own table.
     */
    public static final HashMap<String, ExtraDHWActivationStatus> canExtraDhwStatusMap;
    public static final HashMap<String, ExtraDHWActivationStatus> ems2ExtraDhwStatusMap;
    public static final HashMap<String, EMSHolidayModeHCMode> emsHolidayHcModeMap;
    public static final HashMap<String, EMSHolidayModeDHWMode> emsHolidayDhwModeMap;


    static {
        busTypeMap.put("unsupported", BusType.BUS_TYPE_UNSUPPORTED);
        busTypeMap.put("CAN", BusType.BUS_TYPE_CAN);
        busTypeMap.put("EMS1_0", BusType.BUS_TYPE_EMS1);
        busTypeMap.put("EMS2_0", BusType.BUS_TYPE_EMS2);

        systemTypeMap = new HashMap<>();
        systemTypeMap.put("unsupported", SystemType.SYSTEM_TYPE_UNSUPPORTED);
        systemTypeMap.put("boiler", SystemType.SYSTEM_TYPE_BOILER);
        systemTypeMap.put("heatpump", SystemType.SYSTEM_TYPE_HEAT_PUMP);

        canExtraDhwStatusMap = new HashMap<>();
        canExtraDhwStatusMap.put("OFF", ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF);
        canExtraDhwStatusMap.put("ON", ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);

        ems2ExtraDhwStatusMap = new HashMap<>();
        ems2ExtraDhwStatusMap.put("stop", ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF);
        ems2ExtraDhwStatusMap.put("start", ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);

        emsHolidayHcModeMap = new HashMap<>();
        emsHolidayHcModeMap.put("UNDEFINED", EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
        emsHolidayHcModeMap.put("AUTO_SAT", EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
        emsHolidayHcModeMap.put("FIX_TEMP", EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
        emsHolidayHcModeMap.put("OFF", EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
        emsHolidayHcModeMap.put("ECO", EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);

        emsHolidayDhwModeMap = new HashMap<>();
        emsHolidayDhwModeMap.put("UNDEFINED", EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
        emsHolidayDhwModeMap.put("TD_OFF", EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF);
        emsHolidayDhwModeMap.put("OFF", EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_OFF);
        emsHolidayDhwModeMap.put("AUTO_SAT", EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_AUTO_SAT);
    }

    public static String CANHolidayModeActivatedToString(CANHolidayModeActivated canHolidayModeActivated) {
        // Uppercases the constant's string form; stringToCANHolidayModeActivated also uppercases
        // before valueOf.
        return canHolidayModeActivated.toString().toUpperCase();
    }

    public static String canExtraDHWActivationStatusToString(ExtraDHWActivationStatus extraDHWActivationStatus) {
        // Scans for the key whose value equals the status. Each status appears once, so the result
        // is unique. A status not in the table, or null, gives null.
        for (Map.Entry<String, ExtraDHWActivationStatus> entry : canExtraDhwStatusMap.entrySet()) {
            if (entry.getValue().equals(extraDHWActivationStatus)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String ems2ExtraDHWActivationStatusToString(ExtraDHWActivationStatus extraDHWActivationStatus) {
        for (Map.Entry<String, ExtraDHWActivationStatus> entry : ems2ExtraDhwStatusMap.entrySet()) {
            if (entry.getValue().equals(extraDHWActivationStatus)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String emsHolidayHCModeToString(EMSHolidayModeHCMode emsHolidayModeHCMode) {
        // Unlike the parser, this does not use emsHolidayHcModeMap; it uses the enum's own string
        // representation.
        return emsHolidayModeHCMode.getStringRepresentation();
    }

    public static BusType stringToBusType(String eemBusTypeString) {
        // Unknown strings and null both end as BUS_TYPE_UNSUPPORTED, because HashMap.get returns
        // null for a missing or null key.
        BusType eemBusType = BusType.BUS_TYPE_UNSUPPORTED;
        BusType aux = busTypeMap.get(eemBusTypeString);
        if (aux != null) {
            eemBusType = aux;
        }
        return eemBusType;
    }

    public static ExtraDHWActivationStatus stringToCANExtraDHWActivationStatus(String extraDhwStatusString) {
        // Defaults to OFF, so an unknown value such as lowercase "on" reads as OFF.
        ExtraDHWActivationStatus extraDHWActivationStatus = ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;
        ExtraDHWActivationStatus aux = canExtraDhwStatusMap.get(extraDhwStatusString);
        if (aux != null) {
            extraDHWActivationStatus = aux;
        }
        return extraDHWActivationStatus;
    }

    public static CANHolidayModeActivated stringToCANHolidayModeActivated(String canHolidayModeActivated) {
        CANHolidayModeActivated aux;
        try {
            // A name with no matching constant gives UNDEFINED. A null string throws
            // NullPointerException from toUpperCase, and that is not caught.
            aux = CANHolidayModeActivated.valueOf(canHolidayModeActivated.toUpperCase());
        } catch (IllegalArgumentException e) {
            aux = CANHolidayModeActivated.UNDEFINED;
        }
        return aux;
    }

    public static ExtraDHWActivationStatus stringToEMS2ExtraDHWActivationStatus(String extraDhwStatusString) {
        // As with CAN, an unknown value falls back to OFF; "Start" with a capital fails the exact
        // match and reads as OFF.
        ExtraDHWActivationStatus extraDHWActivationStatus = ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;
        ExtraDHWActivationStatus aux = ems2ExtraDhwStatusMap.get(extraDhwStatusString);
        if (aux != null) {
            extraDHWActivationStatus = aux;
        }
        return extraDHWActivationStatus;
    }

    public static EMSHolidayModeDHWMode stringToEMSHolidayModeDHWMode(String stringEmsHolidayModeDHWMode) {
        // Unknown strings give the UNDEFINED mode, the same value the map holds for "UNDEFINED".
        EMSHolidayModeDHWMode emsHolidayModeDHWMode = EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
        EMSHolidayModeDHWMode aux = emsHolidayDhwModeMap.get(stringEmsHolidayModeDHWMode);
        if (aux != null) {
            emsHolidayModeDHWMode = aux;
        }
        return emsHolidayModeDHWMode;
    }

    public static EMSHolidayModeHCMode stringToEMSHolidayModeHCMode(String stringEmsHolidayModeHCMode) {
        EMSHolidayModeHCMode emsHolidayModeHCMode = EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
        EMSHolidayModeHCMode aux = emsHolidayHcModeMap.get(stringEmsHolidayModeHCMode);
        if (aux != null) {
            emsHolidayModeHCMode = aux;
        }
        return emsHolidayModeHCMode;
    }

    public static SystemType stringToSystemType(String systemTypeString) {
        // The fallback is BOILER, not UNSUPPORTED: "HeatPump" lowercases to "heatpump" and gives
        // HEAT_PUMP, while "solar" gives BOILER. A null string throws NullPointerException.
        SystemType systemType = SystemType.SYSTEM_TYPE_BOILER;
        SystemType aux = systemTypeMap.get(systemTypeString.toLowerCase());
        if (aux != null) {
            systemType = aux;
        }
        return systemType;
    }

}
