/*
 * Chains two asynchronous requests, the gateway date and then the tariff profile, before it asks
 * the tariff service for the history. The step-0 instance creates a fresh step-1 instance and
 * hands it the date. The date is needed only once the profile answers, and this is the only place
 * that holds it. An error at either step goes straight to the caller's callback and ends the
 * chain.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.Date;

/**
 * Step 0 takes the gateway date and reads the tariff profile; step 1 takes the profile and reads
 * the tariff history in its currency up to that date.
 */
public final class TariffHistoryCallback implements Callback {
    public final CoreResourceManagerService service;
    public final TariffHistory history;
    public final String requestTag;
    public final Callback<TariffHistory> callback;
    public final int step;
    /**
     * Set only on step-1 instances, by the step-0 instance, just before the profile request is
     * sent.
     */
    private Date gatewayDate;

    public TariffHistoryCallback(CoreResourceManagerService service, TariffHistory history, String requestTag,
                                 Callback<TariffHistory> callback, int step) {
        this.service = service;
        this.history = history;
        this.requestTag = requestTag;
        this.callback = callback;
        this.step = step;
    }

    @Override
    public void onResult(Error error, Object value) {
        if (error != null) {
            callback.onResult(error, null);
        } else if (step == 0) {
            TariffHistoryCallback next = new TariffHistoryCallback(service, history, requestTag, callback, 1);
            next.gatewayDate = (Date) value;
            service.getTariffProfile(next);
        } else {
            // The caller's callback is passed on, so the history request answers the caller
            // directly.
            service.tariffService.requestTariffHistory(history, ((TariffProfile) value).getCurrency(), gatewayDate,
                    callback);
        }
    }
}
