/*
 * Holds one string per mode, holiday, manual, floordrying and auto, each mapped to a JSON key of
 * the same name. It is checked as an element of HCModeTemplate's list, and semanticCheck requires
 * all four strings to be present and non-empty.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Available modes of the HC with its held temperature levels.
 *
 */
public class ModeInfoTemplate implements Template {

    @SerializedName("holiday")
    private String holiday;

    @SerializedName("manual")
    private String manual;

    @SerializedName("floordrying")
    private String floordrying;

    @SerializedName("auto")
    private String auto;

    /**
     * Values are stored as given; nothing is validated until semanticCheck runs.
     */
    public ModeInfoTemplate(
        final String holiday,
        final String manual,
        final String floordrying,
        final String auto) {
        this.holiday = holiday;
        this.manual = manual;
        this.floordrying = floordrying;
        this.auto = auto;
    }

    public String getAuto() {
        return auto;
    }

    public String getFloordrying() {
        return floordrying;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getManual() {
        return manual;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Each null test comes before the matching isEmpty call, so a null string throws
        // SemanticException instead of NullPointerException; for example manual set to "" fails
        // even when the other three are set.
        if ((holiday == null)
            || holiday.isEmpty()
            || (manual == null)
            || manual.isEmpty()
            || (floordrying == null)
            || floordrying.isEmpty()
            || (auto == null)
            || auto.isEmpty()) {
            throw new SemanticException();
        }
    }

    public void setAuto(final String auto) {
        this.auto = auto;
    }

    public void setFloordrying(final String floordrying) {
        this.floordrying = floordrying;
    }

    public void setHoliday(final String holiday) {
        this.holiday = holiday;
    }

    public void setManual(final String manual) {
        this.manual = manual;
    }
}
