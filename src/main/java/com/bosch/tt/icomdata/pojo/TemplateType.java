/*
 * Lists the template types and the exact "type" text each one is read from, which TemplateFactory
 * uses to pick the class to parse.
 */
package com.bosch.tt.icomdata.pojo;

public enum TemplateType {

    STRING_VALUE("stringValue"),
    FLOAT_VALUE("floatValue"),
    REF_ENUM("refEnum"),
    SWITCH_PROGRAM("switchProgram"),
    Y_RECORDING("yRecording"),
    ERROR_LIST("errorList"),
    HC_MODE_LIST("hcModeList"),
    ARRAY_DATA("arrayData"),
    AP_LIST("apList"),
    AP_PROP("apProp"),
    GROUP_VALUE("groupValue"),
    HISTORICAL_DATA("historicalData"),
    SYSTEM_INFO("systeminfo");

    public final String description;

    TemplateType(String value) {
        this.description = value;
    }

    /**
     * Scans all constants with a case-sensitive match; null or unmatched text gives null, so
     * "systemInfo" gives null because the text for SYSTEM_INFO is "systeminfo".
     */
    public static TemplateType fromString(String value) {

        if (value != null) {
            for (TemplateType type : TemplateType.values()) {
                if (value.equals(type.description))
                    return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }
}
