/*
 * Forwards the answer to a tariff profile write to TBSOModel.onSetTariffProfileResult, together
 * with the model and the profile that was sent, so the handler knows which profile the error or
 * success belongs to.
 */
package callback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

/**
 * Kind 11: the tariff profile was written to the gateway; the model takes the result with the
 * profile it sent.
 */
public final class ResultDispatcher implements Callback {
    public final int kind;
    public final TBSOModel model;
    public final TariffProfile tariffProfile;

    public ResultDispatcher(int kind, TBSOModel model, TariffProfile tariffProfile) {
        this.kind = kind;
        this.model = model;
        this.tariffProfile = tariffProfile;
    }

    @Override
    public void onResult(Error error, Object result) {
        // The result object is not used and kind is not checked; only the error and the stored
        // profile are passed on.
        TBSOModel.onSetTariffProfileResult(error, model, tariffProfile);
    }
}
