/*
 * Storage contract that records one fuel cell offset for a gateway, inserting it or replacing the
 * earlier one.
 */
package com.bosch.de.tt.heathub.service.data;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;

public interface FuelCellOffsetRepository {

    void addOrUpdateFuelCellOffset(FuelCellOffset fuelCellOffset, Gateway gateway);
}
