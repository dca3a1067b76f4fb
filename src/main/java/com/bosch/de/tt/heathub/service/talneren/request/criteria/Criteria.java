/*
 * Carries the facts about one appliance that RequestSetupBuilder checks before it builds a
 * request. These are the bus type, the system type, the firmware version, the heating, DHW and
 * solar circuit lists, and the HMI800Lite and TBSO flags. Each value can be set through its public
 * field or its setter.
 */
package com.bosch.de.tt.heathub.service.talneren.request.criteria;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;

import java.util.List;

public class Criteria {
    
    /**
     * RequestSetupBuilder compares this with ==, so a null bus type matches none of the
     * bus-specific branches and ends in RequestNotSupportedException.
     */
    public BusType busType;
    public SystemType systemType;
    public String firmwareVersion;
    public List<HeatingCircuit> heatingCircuits;
    /**
     * This is null until it is set. The holiday-mode DHW builders call size() on it, and treat an
     * empty list as an appliance with no DHW circuits.
     */
    public List<DHWCircuit> dhwCircuits;
    public List<SolarCircuit> solarCircuits;
    /**
     * Defaults to false. When true, the builder refuses every holiday-mode request except the
     * fix-temperature GET.
     */
    public boolean hmi800Lite;
    /**
     * Defaults to false. It gates the TBSO status request.
     */
    public boolean tbsoSupported;
    
    public BusType getBusType() {
        return busType;
    }
    
    public List<DHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }
    
    public String getFirmwareVersion() {
        return firmwareVersion;
    }
    
    public List<HeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }
    
    public List<SolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }
    
    public SystemType getSystemType() {
        return systemType;
    }
    
    public boolean isHMI800Lite() {
        return hmi800Lite;
    }
    
    public boolean isTBSOSupported() {
        return tbsoSupported;
    }
    
    public void setBusType(BusType busType) {
        this.busType = busType;
    }
    
    public void setDhwCircuits(List<DHWCircuit> dhwCircuits) {
        this.dhwCircuits = dhwCircuits;
    }
    
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    
    public void setHMI800Lite(boolean hmi800Lite) {
        this.hmi800Lite = hmi800Lite;
    }
    
    public void setHeatingCircuits(List<HeatingCircuit> heatingCircuits) {
        this.heatingCircuits = heatingCircuits;
    }
    
    public void setSolarCircuits(List<SolarCircuit> solarCircuits) {
        this.solarCircuits = solarCircuits;
    }
    
    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }
    
    public void setTbsoSupported(boolean tbsoSupported) {
        this.tbsoSupported = tbsoSupported;
    }
}
