package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;

/**
 * Wrapper over one mode info template. Getters read that template directly.
 */
public class ModeInfo {

    public final ModeInfoTemplate template;

    public ModeInfo(ModeInfoTemplate template) {
        this.template = template;
    }

    /**
     * Returns auto.
     * 
     * @return {@link String}
     */
    public String getAuto() {
        return template.getAuto();
    }

    /**
     * Returns floordrying.
     * 
     * @return {@link String}
     */
    public String getFloordrying() {
        return template.getFloordrying();
    }

    /**
     * Returns holiday.
     * 
     * @return {@link String}
     */
    public String getHoliday() {
        return template.getHoliday();
    }

    /**
     * Returns manual.
     * 
     * @return {@link String}
     */
    public String getManual() {
        return template.getManual();
    }

    /**
     * Creates a new ModeInfo from the given mode values.
     * 
     * @param holiday
     * @param manual
     * @param floordrying
     * @param auto
     */
    public ModeInfo(String holiday, String manual, String floordrying, String auto) {
        // Creates its own template instead of sharing one. Argument order holiday, manual,
        // floordrying, auto must match HCMode.setValues.
        template = new ModeInfoTemplate(holiday, manual, floordrying, auto);
    }

}
