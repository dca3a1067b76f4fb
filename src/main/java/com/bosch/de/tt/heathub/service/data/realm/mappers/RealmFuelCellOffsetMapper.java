/*
 * Builds a domain FuelCellOffset from its stored Realm row, copying every counter and the date.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmFuelCellOffset;

/**
 * The gateway is left null here and the caller links it afterwards.
 */
public class RealmFuelCellOffsetMapper implements Mapper<FuelCellOffset, RealmFuelCellOffset> {

    @Override
    public FuelCellOffset fromTo(RealmFuelCellOffset realmOffset) {
        // The constructor takes six values; the two grid energies are not among its parameters and
        // are copied by the setters below, so without those lines the row's grid values would be
        // lost.
        FuelCellOffset offset = new FuelCellOffset(realmOffset.getGeneratedPower(), realmOffset.getCumulatedPower(),
                realmOffset.getCo2Savings(), realmOffset.getCumulatedFuelConsumption(),
                realmOffset.getCumulatedThermalEnergy(), realmOffset.getCurrentDate());
        offset.setEnergyFromGrid(realmOffset.getEnergyFromGrid());
        offset.setEnergyToGrid(realmOffset.getEnergyToGrid());
        return offset;
    }
}
