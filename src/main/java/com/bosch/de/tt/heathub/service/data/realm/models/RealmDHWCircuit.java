/*
 * Realm model of a stored DHW circuit: built from a domain DHWCircuit, it copies id, path, name
 * and description and turns the domain levels into a RealmList of RealmTemperatureLevel objects.
 * The requested flag records whether levels were given at all, so a reader can tell an unfetched
 * list from a fetched one. The owning gateway is not stored here but reached through Realm's
 * inverse link.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmDHWCircuit extends RealmObject {

    /**
     * Inverse link that Realm fills from RealmGateway.dhwCircuits; it is never stored here and
     * stays null on an unmanaged copy.
     */
    @LinkingObjects("dhwCircuits") private RealmResults<RealmGateway> gateway;

    /**
     * Primary key: Realm keeps at most one stored row per circuit id.
     */
    @PrimaryKey private String circuitID;

    private String path;

    private String circuitName;

    private String circuitDescription;

    /**
     * Links to level objects; stays null when no levels were given.
     */
    private RealmList<RealmTemperatureLevel> temperatureLevels;

    /**
     * Separates "no levels given" from "levels given" without a null check on the list.
     */
    private boolean temperatureLevelsRequested;

    public String getCircuitDescription() {
        return circuitDescription;
    }

    public String getCircuitID() {
        return circuitID;
    }

    public String getCircuitName() {
        return circuitName;
    }

    /**
     * Returns every gateway linking to this circuit, or null while the link set is absent, as on
     * an unmanaged copy.
     */
    public RealmResults<RealmGateway> getGateway() {
        if (gateway != null) {
            return gateway;
        }

        return null;
    }

    public String getPath() {
        return path;
    }

    public RealmList<RealmTemperatureLevel> getTemperatureLevels() {
        return temperatureLevels;
    }

    public boolean isTemperatureLevelsRequested() {
        return temperatureLevelsRequested;
    }

    public void setCircuitID(String circuitID) {
        this.circuitID = circuitID;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A null list throws here; an empty list sets the requested flag to false.
     */
    public void setTemperatureLevels(RealmList<RealmTemperatureLevel> temperatureLevels) {
        this.temperatureLevelsRequested = temperatureLevels.size() > 0;
        this.temperatureLevels = temperatureLevels;
    }

    /**
     * Realm needs a public no-argument constructor to create instances; this one leaves levels
     * null and the flag false.
     */
    public RealmDHWCircuit() {
        this.gateway = null;
        this.temperatureLevels = null;
    }

    /**
     * The stored name is taken from the domain circuit's real name, not its display name.
     */
    public RealmDHWCircuit(DHWCircuit circuit) {
        this(circuit.getCircuitID(), circuit.getPath(), circuit.getRealCircuitName(),
            circuit.getCircuitDescription(), circuit.getTemperatureLevels());
    }

    /**
     * Example: a list of two levels gives a RealmList of two new RealmTemperatureLevel objects and
     * the flag true; null gives no RealmList and the flag false.
     */
    public RealmDHWCircuit(String circuitID, String path, String circuitName,
        String circuitDescription, List<TemperatureLevel> temperatureLevels) {
        this.gateway = null;
        this.temperatureLevels = null;
        this.circuitID = circuitID;
        this.path = path;
        this.circuitName = circuitName;
        this.circuitDescription = circuitDescription;
        // Only a null list counts as not requested; an empty list still sets the flag and yields
        // an empty RealmList.
        this.temperatureLevelsRequested = temperatureLevels != null;

        if (this.temperatureLevelsRequested) {
            this.temperatureLevels = new RealmList<>();
            // Each level is keyed by its name, so levels with the same name share one primary key.
            for (TemperatureLevel temperatureLevel : temperatureLevels) {
                RealmTemperatureLevel realmTemperatureLevel = new RealmTemperatureLevel(
                    temperatureLevel);
                // Goes through the getter to the list created just above, which is never null at
                // this point.
                getTemperatureLevels().add(realmTemperatureLevel);
            }
        }
    }
}
