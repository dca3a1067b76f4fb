/*
 * Fills a FuelCellModel from gateway reads, one callback object per value, told apart by kind. The
 * kind 0 callback sets the working mode from whether its grid draw read succeeded. It then starts
 * reads 1 to 11, each with a new callback of its own kind. Every later result is stored in its
 * field and the model's listener is told. Kind 8 is the exception and goes to
 * FuelCellModel.updateGridDraw. Failed reads return without touching the model or the listener.
 */
package callback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellModel;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.OperationStatusType;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.tt.icomdata.block.FloatValue;

/**
 * The fuel cell reads. Kind 0, the working mode: a system that counts the energy it draws from the
 * grid works both ways, and that count is kept; then every other value is read, each into its own
 * kind. Each value that arrives is stored and the screen refreshed; a value that can't be read
 * stays unset.
 */
public final class FuelCellDataCallback implements Callback {
    /**
     * Every read started from kind 0 is passed this same group id.
     */
    private static final String GROUP = "fuel_cell_request_group_id";

    public final FuelCellModel model;
    public final int kind;

    public FuelCellDataCallback(FuelCellModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        if (kind == 0) {
            // Any error in the kind 0 read means unidirectional and leaves the grid draw unset;
            // success means bidirectional and keeps the value.
            model.workingMode = error == null ? WorkingModeType.BIDIRECTIONAL : WorkingModeType.UNIDIRECTIONAL;
            model.energyFromGrid = error == null ? (FloatValue) result : null;
            ResourceManagerService service = model.resourceManagerService;
            // These eleven reads start only after kind 0 has answered, whether it failed or not.
            service.getOperationStatus(new FuelCellDataCallback(model, 1), GROUP);
            service.getCumulatedGeneratedElectricPower(new FuelCellDataCallback(model, 2), GROUP);
            service.getCumulatedFuelConsumption(new FuelCellDataCallback(model, 3), GROUP);
            service.getCumulatedHeatEnergy(new FuelCellDataCallback(model, 4), GROUP);
            service.getCumulatedCO2Savings(new FuelCellDataCallback(model, 5), GROUP);
            service.getOperationHours(new FuelCellDataCallback(model, 6), GROUP);
            service.getNumberOfStartups(new FuelCellDataCallback(model, 7), GROUP);
            service.getActualGridPowerConsumption(new FuelCellDataCallback(model, 8), GROUP);
            service.getActualGeneratedElectricPower(new FuelCellDataCallback(model, 9), GROUP);
            service.getActualGridPowerFeed(new FuelCellDataCallback(model, 10), GROUP);
            service.getGridFeed(new FuelCellDataCallback(model, 11), GROUP);
        } else if (error != null) {
            // A failed read leaves its field as it was and, unlike kind 0, doesn't notify the
            // listener.
            return;
        } else if (kind == 1) {
            model.operationStatus = (String) result;
            model.operationStatusType = OperationStatusType.getOperationStatusFromString((String) result);
        } else if (kind == 8) {
            // Returns early, so any notification for kind 8 is left to updateGridDraw.
            FuelCellModel.updateGridDraw(model, (FloatValue) result);
            return;
        } else {
            FloatValue value = (FloatValue) result;
            switch (kind) {
                case 2: model.cumulatedGeneratedElectricPower = value; break;
                case 3: model.cumulatedFuelConsumption = value; break;
                case 4: model.cumulatedHeatEnergy = value; break;
                case 5: model.co2Saving = value; break;
                case 6: model.operationHours = value; break;
                case 7: model.numberStartups = value; break;
                case 9: model.actualGeneratedElectricPower = value; break;
                case 10: model.gridFeedIn = value; break;
                // Kind 11, the grid feed read, lands here in energyToGrid, as would any kind not
                // matched above.
                default: model.energyToGrid = value; break;
            }
        }
        // Reached once for kind 0 and once per stored value, so the screen refreshes as each value
        // comes in.
        model.listener.onSuccessNotification(false);
    }
}
