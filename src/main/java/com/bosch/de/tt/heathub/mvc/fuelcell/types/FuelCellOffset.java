package com.bosch.de.tt.heathub.mvc.fuelcell.types;

import com.bosch.de.tt.heathub.domain.model.Gateway;

/**
 * Model class that stores the offset related to the system values.
 */
public class FuelCellOffset {
    /**
     * The six values set by the constructor are final and fixed for the object's lifetime. Only
     * the grid energies and the gateway can change afterwards.
     */
    public final float generatedPower;

    public final float cumulatedPower;

    public final float co2Savings;

    public final float cumulatedFuelConsumption;

    public final float cumulatedThermalEnergy;

    /**
     * Epoch value taken from the constructor unchanged. No conversion is done here.
     */
    public final long currentDate;

    /**
     * Starts at 0 until setEnergyFromGrid is called. It is not a constructor argument.
     */
    public float energyFromGrid = 0.0f;

    /**
     * Starts at 0 until setEnergyToGrid is called. It is not a constructor argument.
     */
    public float energyToGrid = 0.0f;

    /**
     * Stays null until setGateway is called, so getGateway can return null.
     */
    public Gateway gateway;

    /**
     * {@link FuelCellOffset} constructor.
     *
     * @param generatedPower            The current generated power.
     * @param cumulatedPower            The cumulated power
     * @param co2Savings                The estimated CO2 savings
     * @param cumulatedFuelConsumption  The cumulated fuel consumption
     * @param cumulatedThermalEnergy    The cumulated thermal energy
     * @param currentDate               The current date epoch
     */
    public FuelCellOffset(float generatedPower, float cumulatedPower, float co2Savings, float cumulatedFuelConsumption,
                          float cumulatedThermalEnergy, long currentDate) {
        // Plain assignments with no range checks, so negative or NaN values are stored as given.
        this.generatedPower = generatedPower;
        this.cumulatedPower = cumulatedPower;
        this.co2Savings = co2Savings;
        this.cumulatedFuelConsumption = cumulatedFuelConsumption;
        this.cumulatedThermalEnergy = cumulatedThermalEnergy;
        this.currentDate = currentDate;
    }

    /**
     * Gets the CO2 savings.
     *
     * @return The CO2 savings
     */
    public float getCo2Savings() {
        return co2Savings;
    }

    /**
     * Gets the cumulated fuel consumption.
     *
     * @return The cumulated fuel consumption
     */
    public float getCumulatedFuelConsumption() {
        return cumulatedFuelConsumption;
    }

    /**
     * Gets the cumulated power.
     *
     * @return The cumulated power
     */
    public float getCumulatedPower() {
        return cumulatedPower;
    }

    /**
     * Gets the cumulated thermal energy.
     *
     * @return The cumulated thermal energy
     */
    public float getCumulatedThermalEnergy() {
        return cumulatedThermalEnergy;
    }

    /**
     * Gets the current date epoch.
     *
     * @return The current date epoch.
     */
    public long getCurrentDate() {
        return currentDate;
    }

    /**
     * Gets the energy from Grid.
     *
     * @return the energyFromGrid
     */
    public float getEnergyFromGrid() {
        return energyFromGrid;
    }

    /**
     * Gets the energy to Grid.
     *
     * @return the energyToGrid
     */
    public float getEnergyToGrid() {
        return energyToGrid;
    }

    /**
     * Gets the parent {@link Gateway}.
     *
     * @return the {@link Gateway}
     */
    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Gets the generated power.
     *
     * @return The generated power
     */
    public float getGeneratedPower() {
        return generatedPower;
    }

    /**
     * Sets the energy from Grid.
     *
     * @param energyFromGrid
     *            the energyFromGrid to set
     */
    public void setEnergyFromGrid(float energyFromGrid) {
        this.energyFromGrid = energyFromGrid;
    }

    /**
     * Sets the energy to Grid.
     *
     * @param energyToGrid
     *            the energyToGrid to set
     */
    public void setEnergyToGrid(float energyToGrid) {
        this.energyToGrid = energyToGrid;
    }

    /**
     * Sets the parent {@link Gateway}.
     *
     * @param gateway the gateway to set
     */
    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }
}
