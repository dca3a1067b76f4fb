/*
 * Editable model of one EMS holiday mode. It holds the ID, the dates, the assigned circuits, the
 * heating-circuit and DHW modes, the fixed temperature and the allowed DHW modes. It also holds a
 * saved flag and the current gateway's hmi800LiteConnected flag. The constructor copies values
 * from an EMSHolidayModeConfiguration and reads that flag from the gateway, and buildConfiguration
 * maps the fields back into a new configuration for the service. The getters and setters only read
 * and write the public fields.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The model for the holiday mode settings.
 */
public class EMSHolidayModeModel {

    public String holidayModeId;
    public Calendar startDate;
    public Calendar endDate;
    public List<Circuit> assignedToCircuits;
    public EMSHolidayModeHCMode hcMode;
    public EMSHolidayModeDHWMode dhwMode;
    public Measurement fixTemperature;
    public boolean hmi800LiteConnected;
    /**
     * Taken from the constructor argument; buildConfiguration does not send it.
     */
    public boolean saved;
    public List<EMSHolidayModeDHWMode> dhwModeAllowedValues;

    /**
     * Creates a new {@link EMSHolidayModeModel} with the values from the holiday mode.
     *
     * @param configuration
     *            the holiday mode
     * @param saved
     *            saved or not
     */
    public EMSHolidayModeModel(final EMSHolidayModeConfiguration configuration, final boolean saved) {

        HolidayMode holidayMode = configuration.getHolidayMode();

        // Fallback of 20.0 degrees Celsius within the heating circuit temperature range, used when
        // the configuration carries no fixed temperature.
        Measurement defaultFixTemp = new Measurement(20.0F, HeatingCircuit.TEMPERATURE_RANGE.getMinValue(), HeatingCircuit.TEMPERATURE_RANGE.getMaxValue(),
                "ºC", true, new ArrayList<>());

        Measurement fixTemp = configuration.getFixTemperature() == null ? defaultFixTemp : configuration.getFixTemperature();

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // A current gateway must exist, because its flag is read without a null check.
        Gateway gateway = resourceManagerService.getCurrentGateway();
        setHolidayModeID(holidayMode.getHolidayModeID());
        setStartDate(holidayMode.getStartDate());
        setEndDate(holidayMode.getEndDate());
        setAssignedToCircuits(configuration.getAssignedToCircuits());
        setHcMode(configuration.getHcMode());
        setDhwMode(configuration.getDhwMode());
        setFixTemperature(fixTemp);
        setSaved(saved);
        setHMI800LiteConnected(gateway.isHMI800LiteConnected());
        setDhwModeAllowedValues(configuration.getDhwModeAllowedValues());
    }

    /**
     * Builds a fresh HolidayMode and configuration from the current fields. The dates and circuit
     * list are passed without being copied here.
     */
    public final EMSHolidayModeConfiguration buildConfiguration() {
        HolidayMode holidayMode = new HolidayMode(holidayModeId);
        holidayMode.setStartDate(startDate);
        holidayMode.setEndDate(endDate);

        EMSHolidayModeConfiguration conf = new EMSHolidayModeConfiguration(holidayMode);
        conf.setHcMode(hcMode);
        conf.setDhwMode(dhwMode);
        conf.setAssignedToCircuits(assignedToCircuits);
        // Fixed temperature is included only in FIX_TEMP heating mode or when hmi800LiteConnected
        // is true. For example, with another mode and the flag false, the result has no fixed
        // temperature even though the model holds one.
        if (conf.getHcMode() == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP || hmi800LiteConnected) {
            conf.setFixTemperature(fixTemperature);
        }
        return conf;
    }

    public List<Circuit> getAssignedToCircuits() {
        return assignedToCircuits;
    }

    public EMSHolidayModeDHWMode getDhwMode() {
        return dhwMode;
    }

    /**
     * List of allowed values for dhwMode
     *
     * @return dhwMode values
     */
    public List<EMSHolidayModeDHWMode> getDhwModeAllowedValues() {
        return dhwModeAllowedValues;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Measurement getFixTemperature() {
        return fixTemperature;
    }

    public EMSHolidayModeHCMode getHcMode() {
        return hcMode;
    }

    public String getHolidayModeID() {
        return holidayModeId;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Returns true at the first DHWCircuit found. An empty list gives false, and a null list
     * throws.
     */
    public boolean isDHWCircuitAssignedToHolidayMode() {
        for (Circuit circuit : getAssignedToCircuits()) {
            if (circuit instanceof DHWCircuit) {
                return true;
            }
        }

        return false;
    }

    public boolean isHMI800LiteConnected() {
        return hmi800LiteConnected;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setAssignedToCircuits(final List<Circuit> assignedToCircuits) {
        this.assignedToCircuits = assignedToCircuits;
    }

    public void setDhwMode(final EMSHolidayModeDHWMode dhwMode) {
        this.dhwMode = dhwMode;
    }

    public void setDhwModeAllowedValues(final List<EMSHolidayModeDHWMode> dhwModeAllowedValues) {
        this.dhwModeAllowedValues = dhwModeAllowedValues;
    }

    public void setEndDate(final Calendar endDate) {
        this.endDate = endDate;
    }

    public void setFixTemperature(final Measurement fixTemperature) {
        this.fixTemperature = fixTemperature;
    }

    public void setHcMode(final EMSHolidayModeHCMode hcMode) {
        this.hcMode = hcMode;
    }

    public void setHolidayModeID(final String holidayModeID) {
        this.holidayModeId = holidayModeID;
    }

    public void setSaved(final boolean saved) {
        this.saved = saved;
    }

    public void setStartDate(final Calendar startDate) {
        this.startDate = startDate;
    }

    public void setHMI800LiteConnected(final boolean hmi800LiteConnected) {
        this.hmi800LiteConnected = hmi800LiteConnected;
    }
}
