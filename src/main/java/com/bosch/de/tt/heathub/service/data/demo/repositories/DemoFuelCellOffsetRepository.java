/*
 * Keeps the fuel cell offset on the gateway object in memory, linking offset and gateway both
 * ways.
 */
package com.bosch.de.tt.heathub.service.data.demo.repositories;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.data.FuelCellOffsetRepository;

/**
 * The demo system is not stored: the offset lives on the demo gateway of the session only.
 */
public class DemoFuelCellOffsetRepository implements FuelCellOffsetRepository {

    @Override
    public void addOrUpdateFuelCellOffset(FuelCellOffset fuelCellOffset, Gateway gateway) {
        // Both links are set so the offset can reach its gateway and the gateway its offset; any
        // earlier offset is replaced.
        fuelCellOffset.setGateway(gateway);
        gateway.setFuelCellOffset(fuelCellOffset);
    }
}
