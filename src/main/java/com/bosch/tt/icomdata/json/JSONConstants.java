package com.bosch.tt.icomdata.json;

import com.bosch.tt.icomdata.block.WeekDayNameList;

import java.util.List;

/**
 * Deprecated. Every member is static, so no instance is needed.
 */
@Deprecated
public class JSONConstants {

    /** The Constant JSON_BODY. */
    public static final String JSON_BODY = "body";

    /** The Constant JSON_RESPONSE. */
    public static final String JSON_RESPONSE = "response";

    /** The Constant JSON_CODE. */
    public static final String JSON_CODE = "code";

    /** The Constant JSON_TYPE. */
    public static final String JSON_TYPE = "type";

    /** The Constant JSON_VALUE_AUTOMATIC. */
    public static final String JSON_VALUE_AUTOMATIC = "automatic";

    /** The Constant JSON_VALUE_MANUAL. */
    public static final String JSON_VALUE_MANUAL = "manual";

    public static final String JSON_VALUE_WRITEABLE = "writeable";

    /** The Constant JSON_VALUE_AUTO. */
    public static final String JSON_VALUE_AUTO = "auto";

    /** The Constant JSON_VALUE_DAY. */
    public static final String JSON_VALUE_DAY = "day";

    /** The Constant JSON_VALUE_NIGHT. */
    public static final String JSON_VALUE_NIGHT = "night";

    /** The Constant JSON_VALUE_ON. */
    public static final String JSON_VALUE_ON = "on";

    /** The Constant JSON_VALUE_OFF. */
    public static final String JSON_VALUE_OFF = "off";

    /** The Constant JSON_VALUE_LOW. */
    public static final String JSON_VALUE_LOW = "low";

    /** The Constant JSON_VALUE_HIGH. */
    public static final String JSON_VALUE_HIGH = "high";

    /** The Constant JSON_VALUE_FROST. */
    public static final String JSON_VALUE_FROST = "frost";

    /** The Constant JSON_VALUE_PERMANENTLY_HIGH. */
    public static final String JSON_VALUE_PERMANENTLY_HIGH = "permanentlyHigh";

    /** The Constant JSON_VALUE_PERMANENTLY_LOW. */
    public static final String JSON_VALUE_PERMANENTLY_LOW = "permanentlyLow";

    /** The Constant JSON_VALUE_PERMANENTLY_FROST. */
    public static final String JSON_VALUE_PERMANENTLY_FROST = "permanentlyFrost";

    /** The Constant JSON_VALUE_ACTIVE. */
    public static final String JSON_VALUE_ACTIVE = "ACTIVE";

    /** The Constant JSON_VALUE_INACTIVE. */
    public static final String JSON_VALUE_INACTIVE = "INACTIVE";

    /** The Constant JSON_VALUE_SWITCHPOINT_TIME_RASTER. */
    public static final String JSON_VALUE_SWITCHPOINT_TIME_RASTER = "switchPointTimeRaster";

    /** The Constant JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS. */
    public static final String JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS = "maxNbOfSwitchPoints";

    /** The Constant JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS_PER_DAY. */
    public static final String JSON_VALUE_MAX_NUMBER_OF_SWITHCPOINTS_PER_DAY = "maxNbOfSwitchPointsPerDay";

    /** The Constant JSON_VALUE_SWITCHPOINT_PROPERTY. */
    public static final String JSON_VALUE_SWITCHPOINT_PROPERTY = "setpointProperty";

    /** The Constant JSON_VALUE_SWITCHPOINTS. */
    public static final String JSON_VALUE_SWITCHPOINTS = "switchPoints";

    /** The Constant JSON_VALUE_HCPROGRAM. */
    public static final String JSON_VALUE_HCPROGRAM = "HCprogram";

    /** The Constant JSON_VALUE_EMPTY. */
    public static final String JSON_VALUE_EMPTY = "";

    /** The Constant JSON_VALUE_COMFORT2. */
    public static final String JSON_VALUE_COMFORT2 = "comfort2";

    /** The Constant JSON_VALUE_200. */
    public static final String JSON_VALUE_200 = "200";

    /** The Constant JSON_VALUE_400. */
    public static final String JSON_VALUE_400 = "400";

    /** The Constant JSON_VALUE_403. */
    public static final String JSON_VALUE_403 = "403";

    /** The Constant JSON_VALUE_404. */
    public static final String JSON_VALUE_404 = "404";

    /** The Constant JSON_VALUE_NORMAL. */
    public static final String JSON_VALUE_NORMAL = "normal";

    /** The Constant JSON_VALUE_OWN_PROGRAM. */
    public static final String JSON_VALUE_OWN_PROGRAM = "ownprogram";

    /** The Constant JSON_VALUE_URI. */
    public static final String JSON_VALUE_URI = "uri";

    /** The Constant JSON_VALUE_EXCEPTION. */
    public static final String JSON_VALUE_EXCEPTION = "exception";

    /** The Constant JSON_VALUE_ID. */
    public static final String JSON_VALUE_ID = "id";

    /** The Constant DAY_CORRECTION_FACTOR. */
    public static final double DAY_CORRECTION_FACTOR = 0.001;

    /** The Constant MONTH_CORRECTION_FACTOR. */
    public static final double MONTH_CORRECTION_FACTOR = 0.024;

    /** The Constant JSON_VALUES. */
    public static final String JSON_VALUES = "values";

    /** The Constant JSON_VALUE. */
    public static final String JSON_VALUE = "value";

    /** Allowed levels list for Buderus. */
    public static List<String> ALLOWED_VALUES_LEVELS_BUDERUS;
    static  {ALLOWED_VALUES_LEVELS_BUDERUS =
        new WeekDayNameList();
    // This list is public, static and not final, so any caller can reassign it or change its
    // contents, and every other user of the class sees the change. "on" also appears in the
    // Buderus modes list.
    ALLOWED_VALUES_LEVELS_BUDERUS.add(JSON_VALUE_ON);
    ALLOWED_VALUES_LEVELS_BUDERUS.add(JSON_VALUE_OFF);
    }

    /** Allowed levels list for Junkers. */


    public static  List<String> ALLOWED_VALUES_LEVELS_JUNKERS;
    static  {
        // Static blocks run once, in source order, when the class is initialised. The strings they
        // add are compile-time constants, so they are already set.
        ALLOWED_VALUES_LEVELS_JUNKERS = new WeekDayNameList();
        ALLOWED_VALUES_LEVELS_JUNKERS.add(JSON_VALUE_FROST);
        ALLOWED_VALUES_LEVELS_JUNKERS.add(JSON_VALUE_LOW);
        ALLOWED_VALUES_LEVELS_JUNKERS.add(JSON_VALUE_HIGH);
    }
    /** Allowed modes list for Junkers. */

    public static List<String> ALLOWED_VALUES_MODES_JUNKERS;
    static  {
        // This list mixes the three permanent modes with "auto"; it is shared and mutable like the
        // lists above.
        ALLOWED_VALUES_MODES_JUNKERS =
            new WeekDayNameList();
        ALLOWED_VALUES_MODES_JUNKERS.add(JSON_VALUE_PERMANENTLY_FROST);
        ALLOWED_VALUES_MODES_JUNKERS.add(JSON_VALUE_PERMANENTLY_LOW);
        ALLOWED_VALUES_MODES_JUNKERS.add(JSON_VALUE_PERMANENTLY_HIGH);
        ALLOWED_VALUES_MODES_JUNKERS.add(JSON_VALUE_AUTO);
    }
    /** Allowed modes list for Buderus. */

    public static List<String> ALLOWED_VALUES_MODES_BUDERUS;
    static  {
        // "on" and "off" appear here as well as in the Buderus levels list. A change to one list
        // does not affect the other.
        ALLOWED_VALUES_MODES_BUDERUS =  new WeekDayNameList();
        ALLOWED_VALUES_MODES_BUDERUS.add(JSON_VALUE_NIGHT);
        ALLOWED_VALUES_MODES_BUDERUS.add(JSON_VALUE_DAY);
        ALLOWED_VALUES_MODES_BUDERUS.add(JSON_VALUE_ON);
        ALLOWED_VALUES_MODES_BUDERUS.add(JSON_VALUE_OFF);
        ALLOWED_VALUES_MODES_BUDERUS.add(JSON_VALUE_AUTO);
    }
}
