/*
 * Realm model of a gateway the user has added. The Gateway constructor copies the domain fields,
 * stores bus and system type as their int values, converts each circuit list and each service
 * message into its Realm type, and creates a fuel cell offset keyed by the same gateway id. The
 * three requested flags let readers tell a circuit list that was never set from an empty one. DHW
 * circuits point back here through their inverse link on dhwCircuits.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored gateway with its circuits, service messages and fuel cell offset. Passwords are stored
 * as given (schema version 3 stopped encrypting them); the Context of the getters is kept for the
 * callers that pass it.
 */
public class RealmGateway extends RealmObject {

    /**
     * Primary key; also used as the identifier of the fuel cell offset.
     */
    @PrimaryKey private String gatewayId;

    /**
     * Stored as the int from BusType.getValue(); turning it back into an enum is left to the
     * reader.
     */
    private int busType;

    private String firmwareVersion;

    private int systemType;

    private String gatewayPassword;

    private String personalLoginName;

    private String personalPassword;

    private boolean rememberPassword;

    private boolean pushNotificationPopupDisplayed;

    /**
     * Set only by setHeatingCircuits; false for an object built from a gateway whose heating list
     * was null.
     */
    private boolean heatingCircuitsRequested;

    private boolean dhwCircuitsRequested;

    private boolean solarCircuitsRequested;

    private RealmList<RealmHeatingCircuit> heatingCircuits;

    private RealmList<RealmDHWCircuit> dhwCircuits;

    private RealmList<RealmSolarCircuit> solarCircuits;

    /**
     * Initialised at declaration, so it exists under every constructor and the Gateway constructor
     * can append to it directly; unlike the circuit lists it has no requested flag.
     */
    private RealmList<RealmServiceMessage> serviceMessages = new RealmList<>();

    private RealmFuelCellOffset fuelCellOffset;

    public RealmGateway() {
    }

    /**
     * A circuit list counts as requested when the gateway has one, even an empty one.
     */
    public RealmGateway(Gateway gateway, Context context) {
        this.gatewayId = gateway.getGatewayId();
        // getValue is called on the enums, so a gateway without a bus or system type throws here.
        this.busType = gateway.getBusType().getValue();
        this.firmwareVersion = gateway.getFirmwareVersion();
        this.systemType = gateway.getSystemType().getValue();
        // Password and popup flag are read from the Gateway's fields directly, not through
        // getters.
        this.gatewayPassword = gateway.gatewayPassword;
        this.personalLoginName = gateway.getPersonalLoginName();
        this.personalPassword = gateway.getPersonalPassword();
        this.rememberPassword = gateway.isRememberPassword();
        this.pushNotificationPopupDisplayed = gateway.pushNotificationPopupDisplayed;
        // Each domain circuit becomes a new Realm object and the finished list goes through the
        // setter, which also sets the requested flag.
        if (gateway.getHeatingCircuits() != null) {
            RealmList<RealmHeatingCircuit> circuits = new RealmList<>();
            for (HeatingCircuit circuit : gateway.getHeatingCircuits()) {
                circuits.add(new RealmHeatingCircuit(circuit));
            }
            setHeatingCircuits(circuits);
        }
        if (gateway.getDhwCircuits() != null) {
            RealmList<RealmDHWCircuit> circuits = new RealmList<>();
            for (DHWCircuit circuit : gateway.getDhwCircuits()) {
                circuits.add(new RealmDHWCircuit(circuit));
            }
            setDhwCircuits(circuits);
        }
        if (gateway.getSolarCircuits() != null) {
            RealmList<RealmSolarCircuit> circuits = new RealmList<>();
            for (SolarCircuit circuit : gateway.getSolarCircuits()) {
                circuits.add(new RealmSolarCircuit(circuit));
            }
            setSolarCircuits(circuits);
        }
        // Messages are appended one by one to the list created at field declaration rather than
        // replacing it.
        if (gateway.getServiceMessages() != null) {
            for (ServiceMessage message : gateway.getServiceMessages()) {
                serviceMessages.add(new RealmServiceMessage(message));
            }
        }
        if (gateway.getFuelCellOffset() != null) {
            // Uses the gatewayId assigned above, so this line must stay after that assignment or
            // the offset would get a null key.
            this.fuelCellOffset = new RealmFuelCellOffset(gatewayId, gateway.getFuelCellOffset());
        }
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getBusType() {
        return busType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getGatewayPassword(Context context) {
        return gatewayPassword;
    }

    public String getPersonalLoginName() {
        return personalLoginName;
    }

    public String getPersonalPassword(Context context) {
        return personalPassword;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public boolean wasPushNotificationPopupDisplayed() {
        return pushNotificationPopupDisplayed;
    }

    public boolean isHeatingCircuitsRequested() {
        return heatingCircuitsRequested;
    }

    public boolean isDhwCircuitsRequested() {
        return dhwCircuitsRequested;
    }

    public boolean isSolarCircuitsRequested() {
        return solarCircuitsRequested;
    }

    public RealmList<RealmHeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public void setHeatingCircuits(RealmList<RealmHeatingCircuit> heatingCircuits) {
        // The flag is set whatever the argument, so setHeatingCircuits(null) leaves the list null
        // but the flag true; the DHW and solar setters behave the same.
        this.heatingCircuitsRequested = true;
        this.heatingCircuits = heatingCircuits;
    }

    public RealmList<RealmDHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public void setDhwCircuits(RealmList<RealmDHWCircuit> dhwCircuits) {
        this.dhwCircuitsRequested = true;
        this.dhwCircuits = dhwCircuits;
    }

    public RealmList<RealmSolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }

    public void setSolarCircuits(RealmList<RealmSolarCircuit> solarCircuits) {
        this.solarCircuitsRequested = true;
        this.solarCircuits = solarCircuits;
    }

    public RealmList<RealmServiceMessage> getServiceMessages() {
        return serviceMessages;
    }

    public RealmFuelCellOffset getFuelCellOffset() {
        return fuelCellOffset;
    }

    public void setFuelCellOffset(RealmFuelCellOffset fuelCellOffset) {
        this.fuelCellOffset = fuelCellOffset;
    }
}
