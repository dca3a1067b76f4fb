/*
 * Holds a gateway's ID, credentials, flags, system info, service messages and its heating,
 * hot-water and solar circuit lists. getCircuits joins all three circuit lists, getMainCircuits
 * joins only heating and hot water, and getCircuitByID expects circuit IDs prefixed with the
 * gateway ID and an underscore. equals and hashCode both use the gateway ID, the gateway password
 * with its dashes removed, and the personal password. toString masks both passwords.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.KeyStoreUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Domain model class, representing a gateway.
 */
public class Gateway implements Serializable {

    public String gatewayId;
    public BusType busType;
    public String firmwareVersion;
    public SystemType systemType;
    /**
     * Stored exactly as given, possibly with dashes; getGatewayPassword removes them on read.
     */
    public String gatewayPassword;
    public String personalLoginName;
    public String personalPassword;
    public boolean systemInfoRequested;
    public boolean rememberPassword;
    public boolean pushNotificationPopupDisplayed;
    public SystemInfo systemInfo;
    public List<ServiceMessage> serviceMessages;
    public FuelCellOffset fuelCellOffset;
    public List<HeatingCircuit> heatingCircuits;
    public List<DHWCircuit> dhwCircuits;
    public List<SolarCircuit> solarCircuits;

    /**
     * A null bus or system type becomes the matching unsupported constant, so this constructor
     * never leaves those fields null. systemInfo, the circuit lists, the service messages and
     * fuelCellOffset remain null until set.
     */
    public Gateway(String id, BusType bus, String version, SystemType type, String gatewayPassword, String personalLoginName, String personalPassword, boolean rememberMe, boolean wasPushNotificationPopupDisplayed) {
        this.gatewayId = id;
        this.busType = bus != null ? bus : BusType.BUS_TYPE_UNSUPPORTED;
        this.firmwareVersion = version;
        this.systemType = type != null ? type : SystemType.SYSTEM_TYPE_UNSUPPORTED;
        this.gatewayPassword = gatewayPassword;
        this.personalLoginName = personalLoginName;
        this.personalPassword = personalPassword;
        this.rememberPassword = rememberMe;
        this.systemInfoRequested = false;
        this.pushNotificationPopupDisplayed = wasPushNotificationPopupDisplayed;
    }

    /**
     * Copies references, so both gateways share the circuit lists and systemInfo. serviceMessages
     * and fuelCellOffset are not copied and stay null. The gateway password comes through its
     * getter, so the copy holds it without dashes.
     */
    public Gateway(Gateway original) {
        this.gatewayId = original.getGatewayId();
        this.busType = original.getBusType();
        this.firmwareVersion = original.getFirmwareVersion();
        this.systemType = original.getSystemType();
        this.gatewayPassword = original.getGatewayPassword();
        this.personalLoginName = original.getPersonalLoginName();
        this.personalPassword = original.getPersonalPassword();
        this.systemInfoRequested = original.isSystemInfoRequested();
        this.rememberPassword = original.isRememberPassword();
        this.pushNotificationPopupDisplayed = original.wasPushNotificationPopupDisplayed();
        this.systemInfo = original.getSystemInfo();
        this.heatingCircuits = original.getHeatingCircuits();
        this.dhwCircuits = original.getDhwCircuits();
        this.solarCircuits = original.getSolarCircuits();
    }

    /**
     * Compares gateway passwords with their dashes removed, so "AB-CD" equals "ABCD". The other
     * gateway's ID and both passwords must be non-null, or the equals calls throw
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Gateway) {
            Gateway other = (Gateway) o;
            return ((other.getGatewayId().equals(this.getGatewayId())) && (other.getGatewayPassword()
                    .equals(this.getGatewayPassword())) && (other.getPersonalPassword().equals(this.getPersonalPassword())));
        }

        return false;
    }

    /**
     * Decrypts a password that an older version of the app stored encrypted with the device's
     * key; null when it cannot be decrypted.
     */
    public static String decryptData(String encrypted, Context context) {
        return KeyStoreUtils.getPassword(encrypted, context);
    }

    public BusType getBusType() {
        return busType;
    }

    /**
     * Builds the full ID from the gateway ID and the short one: gateway "101" with "hc1" becomes
     * "101_hc1". Returns null when no circuit matches.
     */
    public Circuit getCircuitByID(String circuitID) {
        List<Circuit> circuits = this.getCircuits();
        String id = this.getGatewayId().concat("_").concat(circuitID);
        for (Circuit circuit : circuits) {
            if (circuit.getCircuitID().equals(id)) {
                return circuit;
            }
        }
        return null;
    }

    /**
     * Returns a new list on each call and skips any circuit list that is null.
     */
    public List<Circuit> getCircuits() {
        List<Circuit> result = new ArrayList<>();
        if (heatingCircuits != null) {
            result.addAll(heatingCircuits);
        }
        if (dhwCircuits != null) {
            result.addAll(dhwCircuits);
        }
        if (solarCircuits != null) {
            result.addAll(solarCircuits);
        }

        return result;
    }

    public List<DHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public FuelCellOffset getFuelCellOffset() {
        return fuelCellOffset;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * For example, "12-34-56" is returned as "123456", and null stays null.
     */
    public String getGatewayPassword() {
        if (gatewayPassword != null) {
            return gatewayPassword.replace("-", "");
        }
        return null;
    }

    public List<HeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public List<Circuit> getMainCircuits() {
        List<Circuit> result = new ArrayList<>();
        if (heatingCircuits != null) {
            result.addAll(heatingCircuits);
        }
        if (dhwCircuits != null) {
            result.addAll(dhwCircuits);
        }
        return result;
    }

    public String getPersonalLoginName() {
        return personalLoginName;
    }

    public String getPersonalPassword() {
        return personalPassword;
    }

    public List<ServiceMessage> getServiceMessages() {
        return serviceMessages;
    }

    public List<SolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public SystemType getSystemType() {
        return systemType;
    }

    /**
     * Uses the same dash-stripped password as equals, so gateways that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(gatewayId, getGatewayPassword(), personalPassword);
    }

    public boolean isHMI800LiteConnected() {
        return ServiceFactory.getInstance().getResourceManagerService().isHMI800LiteConnectedBySystemInfo(systemInfo);
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public boolean isSystemInfoRequested() {
        return systemInfoRequested;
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

    public void setFuelCellOffset(FuelCellOffset fuelCellOffset) {
        this.fuelCellOffset = fuelCellOffset;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayPassword(String gatewayPassword) {
        this.gatewayPassword = gatewayPassword;
    }

    public void setHeatingCircuits(List<HeatingCircuit> heatingCircuits) {
        this.heatingCircuits = heatingCircuits;
    }

    public void setPersonalLoginName(String personalLoginName) {
        this.personalLoginName = personalLoginName;
    }

    public void setPersonalPassword(String personalPassword) {
        this.personalPassword = personalPassword;
    }

    public void setPushNotificationPopupDisplayed(boolean pushNotificationPopupDisplayed) {
        this.pushNotificationPopupDisplayed = pushNotificationPopupDisplayed;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public void setServiceMessages(List<ServiceMessage> serviceMessages) {
        this.serviceMessages = serviceMessages;
    }

    public void setSolarCircuits(List<SolarCircuit> solarCircuits) {
        this.solarCircuits = solarCircuits;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setSystemInfoRequested(boolean systemInfoRequested) {
        this.systemInfoRequested = systemInfoRequested;
    }

    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }

    @Override
    public String toString() {
        return "Gatway{ gatewayId:<" + gatewayId + ">" + "gatewayPassword:<" + "****" + ">" + "personalLoginName:<" + personalLoginName + ">" + "personalPassword:<" + "****" + ">" + "}";
    }

    /**
     * Returns a new list of the unread messages, and an empty list when no messages are set.
     */
    public List<ServiceMessage> unreadServiceMessages() {
        List<ServiceMessage> result = new ArrayList<>();
        if (serviceMessages != null) {
            for (ServiceMessage message : serviceMessages) {
                if (!message.isRead()) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    public boolean wasPushNotificationPopupDisplayed() {
        return pushNotificationPopupDisplayed;
    }
}
