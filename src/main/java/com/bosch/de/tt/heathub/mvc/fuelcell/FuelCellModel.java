/*
 * Holds the latest fuel-cell readings as nullable values plus the zero-point offset, and derives
 * self-consumption and self-sufficiency percentages from them. The current percentages use
 * instantaneous power and grid flows; the cumulative ones first subtract the offset from each
 * total. Each derived value returns -1 when an input is missing, a denominator is zero or the
 * result fails its range check. Requests are queued under one group id so onClear can drop them
 * together.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell;

import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.OperationStatusType;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.icomdata.block.FloatValue;

import callback.FuelCellDataCallback;

public class FuelCellModel extends EvlaZoModel {
    public FloatValue actualGeneratedElectricPower;
    public FloatValue co2Saving;
    public FloatValue cumulatedFuelConsumption;
    public FloatValue cumulatedGeneratedElectricPower;
    public FloatValue cumulatedHeatEnergy;
    public FloatValue energyFromGrid;
    public FloatValue energyToGrid;
    public FloatValue gridDraw;
    public FloatValue gridFeedIn;
    public FloatValue numberStartups;
    /**
     * Must be set before getSelfConsumptionValue or getSelfSufficiencyValue is called; both
     * dereference it without a check.
     */
    public FuelCellOffset offset;
    public FloatValue operationHours;
    public String operationStatus;
    public OperationStatusType operationStatusType;
    public final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    public WorkingModeType workingMode;

    /**
     * Stores a grid-draw reading, then notifies the model listener with false.
     */
    public static void updateGridDraw(FuelCellModel model, FloatValue gridDraw) {
        model.gridDraw = gridDraw;
        model.listener.onSuccessNotification(false);
    }

    public FloatValue getActualGeneratedElectricPower() {
        return this.actualGeneratedElectricPower;
    }

    public FloatValue getCo2Saving() {
        return this.co2Saving;
    }

    public FloatValue getCumulatedFuelConsumption() {
        return this.cumulatedFuelConsumption;
    }

    public FloatValue getCumulatedGeneratedElectricPower() {
        return this.cumulatedGeneratedElectricPower;
    }

    public FloatValue getCumulatedHeatEnergy() {
        return this.cumulatedHeatEnergy;
    }

    public float getCurrentSelfConsumption() {
        // Example: generated 2.0 and fed in 0.5 give (2.0 − 0.5) / 2.0 × 100 = 75. Zero generation
        // leaves f at -1, and feeding in more than is generated gives a negative result; both
        // return -1.
        float f = -1.0f;
        if (!(this.actualGeneratedElectricPower == null || this.gridFeedIn == null)) {
            float value = this.actualGeneratedElectricPower.getValue();
            float value2 = this.gridFeedIn.getValue();
            if (value != 0.0f) {
                f = (value - value2) / value * 100.0f;
            }
            if (!(f < 0.0f) && !(f > 100.0f)) {
                return f;
            }
        }
        return -1.0f;
    }

    public float getCurrentSelfSufficiency() {
        float f = -1.0f;
        if (!(this.actualGeneratedElectricPower == null || this.gridDraw == null)) {
            float value = this.actualGeneratedElectricPower.getValue();
            // Example: generated 3.0 and grid draw 1.0 give 3.0 / 4.0 × 100 = 75; a zero sum
            // leaves f at -1, which the range check rejects.
            float sum = this.gridDraw.getValue() + value;
            if (sum != 0.0f) {
                f = value / sum * 100.0f;
            }
            if (!(f < 0.0f) && !(f > 100.0f)) {
                return f;
            }
        }
        return -1.0f;
    }

    public FloatValue getEnergyFromGrid() {
        return this.energyFromGrid;
    }

    public FloatValue getEnergyToGrid() {
        return this.energyToGrid;
    }

    public FloatValue getNumberStartups() {
        return this.numberStartups;
    }

    public FuelCellOffset getOffset() {
        return this.offset;
    }

    public FloatValue getOperationHours() {
        return this.operationHours;
    }

    public String getOperationStatus() {
        return this.operationStatus;
    }

    public OperationStatusType getOperationStatusType() {
        return this.operationStatusType;
    }

    public float getSelfConsumptionValue() {
        if (this.cumulatedGeneratedElectricPower == null || this.energyToGrid == null) {
            return -1.0f;
        }
        // Example: a total of 1500 with offset 1000 and fed-in 300 with offset 100 give (500 −
        // 200) / 500 = 0.6, returned as 60; a ratio above 1 or zero generation since the offset
        // returns -1.
        float value = this.cumulatedGeneratedElectricPower.getValue() - this.offset.getCumulatedPower();
        float value2 = this.energyToGrid.getValue() - this.offset.getEnergyToGrid();
        if (value == 0.0f) {
            return -1.0f;
        }
        float f = (value - value2) / value;
        return f > 1.0f ? -1.0f : f * 100.0f;
    }

    public float getSelfSufficiencyValue() {
        if (this.cumulatedGeneratedElectricPower == null || this.energyToGrid == null || this.energyFromGrid == null) {
            return -1.0f;
        }
        float value = this.cumulatedGeneratedElectricPower.getValue() - this.offset.getCumulatedPower();
        float value2 = this.energyToGrid.getValue() - this.offset.getEnergyToGrid();
        float value3 = this.energyFromGrid.getValue() - this.offset.getEnergyFromGrid();
        // f is the energy generated and used on site since the offset; the result is its share of
        // on-site use plus grid import, e.g. 300 / (100 + 300) × 100 = 75.
        float f = value - value2;
        if (value3 + f == 0.0f) {
            return -1.0f;
        }
        float f2 = f / (value3 + f);
        return f2 > 1.0f ? -1.0f : f2 * 100.0f;
    }

    public WorkingModeType getWorkingMode() {
        return this.workingMode;
    }

    public boolean isBidirectional() {
        // Comparing on the constant means a null working mode yields false.
        return WorkingModeType.BIDIRECTIONAL.equals(this.workingMode);
    }

    public void onClear() {
        // Uses the same group id under which requestFuelCellData queues its request.
        this.resourceManagerService.removeFromQueue("fuel_cell_request_group_id");
    }

    public void requestFuelCellData() {
        // Starts by asking for the working mode; the callback is given this model.
        FuelCellDataCallback responseCallback = new FuelCellDataCallback(this, 0);
        this.resourceManagerService.getWorkingMode(responseCallback, "fuel_cell_request_group_id");
    }

    public void setOffset(FuelCellOffset fuelCellOffset) {
        this.offset = fuelCellOffset;
    }
}
