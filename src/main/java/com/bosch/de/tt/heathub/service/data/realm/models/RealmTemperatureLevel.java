/*
 * Stores one temperature level keyed by its name. Two inverse links expose the DHW and heating
 * circuits whose temperatureLevels lists contain it, and Realm fills both only for a managed
 * object.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmTemperatureLevel extends RealmObject {

    @LinkingObjects("temperatureLevels") private RealmResults<RealmDHWCircuit> dhwCircuits;

    @LinkingObjects("temperatureLevels") private RealmResults<RealmHeatingCircuit> heatingCircuits;

    /**
     * Holds the domain level's name; as the primary key, it makes levels with the same name a
     * single row.
     */
    @PrimaryKey private String value;

    public RealmResults<RealmDHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public RealmResults<RealmHeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public RealmTemperatureLevel() {
        this.heatingCircuits = null;
        this.dhwCircuits = null;
    }

    public RealmTemperatureLevel(TemperatureLevel temperatureLevel) {
        this.heatingCircuits = null;
        this.dhwCircuits = null;
        setValue(temperatureLevel.getName());
    }
}
