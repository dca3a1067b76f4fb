package app.fenlano;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.List;

/**
 * Routes a model callback by mode: 0 to 3 deliver tariff-name, provider, currency and country
 * lists, as TBSOModel asks for them. Any other mode expects a TariffProfile.
 */
public final class ModelResultCallback implements Callback {
    public final int mode;
    public final TBSOModel model;

    public ModelResultCallback(TBSOModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }
    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
        // mode selects which model result handler receives the callback
        switch (this.mode) {
            case 0:
                TBSOModel.onTariffNamesResult(this.model, error, (List) result);
                return;
            case 1:
                TBSOModel.onProvidersResult(this.model, error, (List) result);
                return;
            case 2:
                TBSOModel.onCurrenciesResult(this.model, error, (List) result);
                return;
            case 3:
                TBSOModel.onCountriesResult(this.model, error, (List) result);
                return;
            default:
                // This handler takes the error before the model, unlike the list handlers.
                TBSOModel.onTariffProfileResult(error, this.model, (TariffProfile) result);
        }
    }
}
