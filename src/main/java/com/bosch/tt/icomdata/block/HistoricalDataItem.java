package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;

/**
 * Wrapper over one historical data template. All fields are boxed Integers and may be null.
 * Setters write straight through to the template, so any block sharing it sees the change.
 */
public class HistoricalDataItem {

    public final HistoricalDataItemTemplate template;

    public HistoricalDataItem(HistoricalDataItemTemplate template) {
        this.template = template;
    }

    /**
     * Returns day.
     * 
     * @return {@link Integer}
     */
    public Integer getDay() {
        return template.getDay();
    }

    /**
     * Returns duration.
     * 
     * @return {@link Integer}
     */
    public Integer getDuration() {
        return template.getDuration();
    }

    /**
     * Returns gasConsumption.
     * 
     * @return {@link Integer}
     */
    public Integer getGasConsumption() {
        return template.getGasConsumption();
    }

    /**
     * Returns waterConsumption.
     * 
     * @return {@link Integer}
     */
    public Integer getWaterConsumption() {
        return template.getWaterConsumption();
    }

    /**
     * Sets day.
     * 
     * @param day of type {@link Integer}
     */
    public void setDay(Integer day) {
        template.setDay(day);
    }

    /**
     * Sets duration.
     * 
     * @param duration of type {@link Integer}
     */
    public void setDuration(Integer duration) {
        template.setDuration(duration);
    }

    /**
     * Sets gasConsumption.
     * 
     * @param gasConsumption of type {@link Integer}
     */
    public void setGasConsumption(Integer gasConsumption) {
        template.setGasConsumption(gasConsumption);
    }

    /**
     * Sets waterConsumption.
     * 
     * @param waterConsumption of type {@link Integer}
     */
    public void setWaterConsumption(Integer waterConsumption) {
        template.setWaterConsumption(waterConsumption);
    }

}
