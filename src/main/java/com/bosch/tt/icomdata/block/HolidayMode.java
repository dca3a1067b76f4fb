package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Base for holiday modes. Subclasses supply getInfo; the start and end date stays null until it is
 * set.
 */
public abstract class HolidayMode extends RefEnum {

    /**
     * Tells which transport carries the holiday mode. HM_NONE means none.
     */
    public enum HolidayModeType {

        HM_EMS, // HM over EMS
        HM_CAN, // HM over CAN
        HM_NONE
    }

    protected StringValue startAndEndDate;

    /**
     * Creates a new HolidayMode object.
     */
    public HolidayMode(RefEnumTemplate template) throws SemanticException {
        super(template);
    }

    public abstract String getInfo();

    /**************************** GETTERS ****************************/

    /**
     * Returns startAndEndDate.
     * 
     * @return {@link StringValue}
     */
    public StringValue getStartAndEndDate() {
        return startAndEndDate;
    }

    /**************************** SETTERS ****************************/

    /**
     * Sets startAndEndDate.
     * 
     * @param startAndEndDate of type {@link StringValue}
     */
    public void setStartAndEndDate(StringValue startAndEndDate) {
        this.startAndEndDate = startAndEndDate;
    }

}
