/*
 * Base of the gateway's circuits. It keeps the path, the path's last component, a name, a
 * description and the temperature levels, and derives a circuit id from the gateway id and that
 * component. Subclasses supply the abbreviation and the fallback name, and every combined display
 * name is built from those two. The id is recomputed each time the gateway is set.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import com.bosch.tt.talneren.path.PathID;

import java.io.Serializable;
import java.util.List;

/**
 * A circuit of the gateway's system (heating, hot water or solar), found under its path on the
 * gateway, for example "/heatingCircuits/hc1". Its id is unique across gateways: the gateway id,
 * "_" and the last path component.
 */
public abstract class Circuit implements Serializable {

    protected Gateway gateway;

    protected final String path;

    protected final String pathID;

    /**
     * Derived value that is never assigned directly; setGateway keeps it in step with gateway and
     * pathID.
     */
    protected String circuitID;

    protected String circuitName;

    protected String circuitDescription;

    /**
     * Null until setTemperatureLevels is called; the list is held exactly as passed.
     */
    protected List<TemperatureLevel> temperatureLevels;

    public Circuit(Gateway gateway, String path, String circuitName, String circuitDescription) {
        this.path = path;
        // Computed once from the path, so "/heatingCircuits/hc1" gives "hc1".
        this.pathID = new PathID(path).getLastComponent();
        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
        // Must come after pathID is assigned, because setGateway builds circuitID from it.
        setGateway(gateway);
    }

    /**
     * The short label of the circuit, for example the localized heating label and "1" for "hc1".
     */
    public abstract String getAbbreviation(Context context);

    /**
     * The name given to the circuit, or the generic localized name of its kind.
     */
    public abstract String getCircuitName(Context context);

    /**
     * The step between free temperatures that can be chosen for the circuit, in °C.
     */
    public float getFreeTemperatureStep() {
        // Whole degrees unless a subclass overrides this.
        return 1.0F;
    }

    public String getNameWithAbbreviation(Context context) {
        return getAbbreviation(context) + " " + getCircuitName(context);
    }

    public String getNameWithAbbreviationSeparatedWithDash(Context context) {
        return getAbbreviation(context) + " - " + getCircuitName(context);
    }

    /**
     * The set and actual values use the same dash-joined label unless a subclass overrides one of
     * them.
     */
    public String getSetName(Context context) {
        return getNameWithAbbreviationSeparatedWithDash(context);
    }

    public String getActualName(Context context) {
        return getNameWithAbbreviationSeparatedWithDash(context);
    }

    public Gateway getGateway() {
        return gateway;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
        // For gateway id "g1" and "hc1" the id is "g1_hc1"; without a gateway it is just "hc1".
        // Moving the circuit to another gateway therefore changes its id.
        this.circuitID = gateway != null ? gateway.getGatewayId() + "_" + pathID : pathID;
    }

    public String getPath() {
        return path;
    }

    public String getPathID() {
        return pathID;
    }

    public String getCircuitID() {
        return circuitID;
    }

    /**
     * The name as stored, null when the user has given none.
     */
    public String getRealCircuitName() {
        return circuitName;
    }

    public void setCircuitName(String circuitName) {
        this.circuitName = circuitName;
    }

    public String getCircuitDescription() {
        return circuitDescription;
    }

    public void setCircuitDescription(String circuitDescription) {
        this.circuitDescription = circuitDescription;
    }

    public List<TemperatureLevel> getTemperatureLevels() {
        return temperatureLevels;
    }

    public void setTemperatureLevels(List<TemperatureLevel> temperatureLevels) {
        this.temperatureLevels = temperatureLevels;
    }
}
