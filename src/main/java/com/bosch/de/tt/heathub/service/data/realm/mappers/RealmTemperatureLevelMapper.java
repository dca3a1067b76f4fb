/*
 * Rebuilds a domain TemperatureLevel from its Realm row by copying the stored value into the
 * level's name.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmTemperatureLevel;

/**
 * The circuits of the level are linked by the circuit mappers.
 */
public class RealmTemperatureLevelMapper implements Mapper<TemperatureLevel, RealmTemperatureLevel> {

    @Override
    public TemperatureLevel fromTo(RealmTemperatureLevel realmLevel) {
        TemperatureLevel level = new TemperatureLevel();
        // Only this one field is copied; everything else keeps what the no-argument constructor
        // gives it.
        level.setName(realmLevel.getValue());
        return level;
    }
}
