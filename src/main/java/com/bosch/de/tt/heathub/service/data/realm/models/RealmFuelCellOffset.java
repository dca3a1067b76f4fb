/*
 * Realm model holding a copy of every fuel cell counter and the date from a domain FuelCellOffset,
 * keyed by the owning gateway's id. The two-argument constructor is the only shown code that fills
 * the fields, and the getters feed them back to the domain mapper.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The fuel cell counters at the user's last reset, stored once per gateway.
 */
public class RealmFuelCellOffset extends RealmObject {

    /**
     * Holds the gateway id, so an offset written for the same gateway targets the same primary
     * key.
     */
    @PrimaryKey private String identifier;

    private float generatedPower;

    private float cumulatedPower;

    private float co2Savings;

    private float cumulatedFuelConsumption;

    private float cumulatedThermalEnergy;

    private float energyFromGrid;

    private float energyToGrid;

    /**
     * Copied as a long from the domain offset without conversion.
     */
    private long currentDate;

    /**
     * Realm needs this no-argument constructor; it leaves the identifier null and every number
     * zero.
     */
    public RealmFuelCellOffset() {
    }

    public RealmFuelCellOffset(String gatewayId, FuelCellOffset offset) {
        this.identifier = gatewayId;
        this.generatedPower = offset.getGeneratedPower();
        this.cumulatedPower = offset.getCumulatedPower();
        this.co2Savings = offset.getCo2Savings();
        this.cumulatedFuelConsumption = offset.getCumulatedFuelConsumption();
        this.cumulatedThermalEnergy = offset.getCumulatedThermalEnergy();
        this.energyFromGrid = offset.getEnergyFromGrid();
        this.energyToGrid = offset.getEnergyToGrid();
        this.currentDate = offset.getCurrentDate();
    }

    public float getGeneratedPower() {
        return generatedPower;
    }

    public float getCumulatedPower() {
        return cumulatedPower;
    }

    public float getCo2Savings() {
        return co2Savings;
    }

    public float getCumulatedFuelConsumption() {
        return cumulatedFuelConsumption;
    }

    public float getCumulatedThermalEnergy() {
        return cumulatedThermalEnergy;
    }

    public float getEnergyFromGrid() {
        return energyFromGrid;
    }

    public float getEnergyToGrid() {
        return energyToGrid;
    }

    public long getCurrentDate() {
        return currentDate;
    }
}
