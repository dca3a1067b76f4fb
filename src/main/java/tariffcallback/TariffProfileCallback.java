/*
 * Turns the tariff ID read from the gateway into a TariffProfile for the caller's callback. An
 * error goes to GTariffService.deliverTariffProfile with no tariff info and no state. A null ID or
 * the factory ID answers at once. Any other ID starts a second request, whose answer goes straight
 * to the same callback.
 */
package tariffcallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

/**
 * Kind 0: the tariff ID stored on the gateway. The factory ID means no tariff is set up; any other
 * ID is read as a tariff profile. A failed read gives a profile in state UNDEFINED.
 */
public final class TariffProfileCallback implements Callback<String> {
    public final GTariffService service;
    public final Callback<TariffProfile> callback;
    public final String gatewayId;
    public final int kind;

    public TariffProfileCallback(GTariffService service, Callback<TariffProfile> callback, String gatewayId, int kind) {
        this.service = service;
        this.callback = callback;
        this.gatewayId = gatewayId;
        this.kind = kind;
    }

    /**
     * A null ID counts the same as the factory ID: no tariff.
     */
    @Override
    public void onResult(Error error, String tariffId) {
        if (error != null) {
            GTariffService.deliverTariffProfile(null, null, error, callback);
        } else if (tariffId == null || GTariffService.TBSO_FACTORY_TARIFF_ID.equals(tariffId)) {
            callback.onResult(null, new TariffProfile(TBSOState.NOT_CONFIGURED));
        } else {
            // The callback is passed on unchanged, so this object takes no part in the second
            // answer.
            service.getTariffProfileByID(tariffId, gatewayId, callback);
        }
    }
}
