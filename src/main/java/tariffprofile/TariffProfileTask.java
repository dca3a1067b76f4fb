/*
 * Second step in building a tariff profile. Once the tariff information arrives, the gateway's
 * TBSO state is requested. The information, the state and any error from the state read then go to
 * GTariffService.deliverTariffProfile. A failed or empty first answer skips the state request
 * entirely.
 */
package tariffprofile;

import app.callback.ResultCallback;
import app.error.ApiErrorWrapper;
import app.model.TariffInfo;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

/**
 * Kind 6: the tariff chosen in the wizard was read; with the gateway's TBSO state it becomes the
 * tariff profile. A failed read gives a profile in state UNDEFINED.
 */
public final class TariffProfileTask implements ResultCallback {
    public final GTariffService service;
    public final String gatewayId;
    public final Callback<TariffProfile> callback;
    public final int kind;

    public TariffProfileTask(GTariffService service, String gatewayId, Callback<TariffProfile> callback, int kind) {
        this.service = service;
        this.gatewayId = gatewayId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(ApiErrorWrapper error, Object tariffInfo) {
        // A null result without an error becomes an Error with a fixed message, so a missing
        // tariff always reaches the callback as an error.
        if (error != null || tariffInfo == null) {
            GTariffService.deliverTariffProfile(null, null,
                    new Error(error != null ? error.message : "No tariff information"), callback);
            return;
        }
        // An error from the state read travels together with the tariff info instead of replacing
        // it, so deliverTariffProfile decides what a failed state read means.
        service.requestTBSOState(gatewayId, (Error stateError, String tbsoState) ->
                GTariffService.deliverTariffProfile((TariffInfo) tariffInfo, tbsoState, stateError, callback));
    }
}
