/*
 * Saves a fuel-cell offset for a gateway. It links the offset and the gateway to each other on the
 * domain objects, converts both to Realm models and submits a DispatchRunnable2 through a
 * ClosingExecutor that is closed on return.
 */
package com.bosch.de.tt.heathub.service.data.realm.repositories;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import app.controller.DispatchRunnable2;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;


public class RealmFuelCelOffsetRepository implements FuelCellOffsetRepository {
    public final Context applicationContext;

    public RealmFuelCelOffsetRepository(Context context)
    {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Save FuelCellOffset to Realm
     */
    @Override
    public void addOrUpdateFuelCellOffset(FuelCellOffset fuelCellOffset, Gateway gateway) {
        // Both links are set before the RealmGateway is built, so the gateway copy is made from a
        // gateway that already references this offset; the Realm offset is also keyed by the
        // gateway id.
        fuelCellOffset.setGateway(gateway);
        gateway.setFuelCellOffset(fuelCellOffset);
        RealmGateway realmGateway = new RealmGateway(gateway, applicationContext);

        final RealmFuelCellOffset realmFuelCellOffset = new RealmFuelCellOffset(gateway.getGatewayId(), fuelCellOffset);

        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new DispatchRunnable2(12, realmFuelCellOffset, realmGateway));
        }
    }
}
