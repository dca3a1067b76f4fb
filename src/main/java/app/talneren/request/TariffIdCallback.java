/*
 * Each callback receives the controller's Criteria and then issues the actual tariff or TBSO
 * request through the service's communication adapter, picked by mode. Writing checks TBSO
 * support, builds a FloatValue from the parameter and puts it. Reading the status goes through the
 * request setup builder. Reading the tariff ID gets a FloatValue, which ResultMapperCallback mode
 * 1 turns into an integer string. Every failure path reports to the same callback with a null
 * value.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public final class TariffIdCallback implements Callback {
    // 0: write tariff ID, 1: read TBSO status, 2: read tariff ID
    public final int mode;
    public final Callback callback;
    public final TalneRenRequestService service;
    /**
     * In the write mode this is the tariff ID text to send; in the read modes it is passed as the
     * third argument of getRequest.
     */
    public final String parameter;

    @Override
    public final void onResult(Error error, Object obj) {
        switch (this.mode) {
            case 0:
                Criteria criteria = (Criteria) obj;
                // When there is no error but TBSO is unsupported, the else branch calls back with
                // a null error and a null value.
                if (error == null && criteria.isTBSOSupported()) {
                    try {
                        FloatValueTemplate floatValueTemplate = new FloatValueTemplate();
                        floatValueTemplate.setUnitOfMeasure(" ");
                        // "42" becomes 42.0. Only SemanticException is caught here, so a
                        // NumberFormatException from a non-numeric parameter propagates out of
                        // onResult.
                        floatValueTemplate.setValue(Float.parseFloat(this.parameter));
                        FloatValue floatValue = new FloatValue(floatValueTemplate);
                        this.service.communicationAdapter.putRequest("/application/tbso/electricity/tariffID", floatValue, this.callback);
                        return;
                    } catch (SemanticException e2) {
                        this.callback.onResult(new Error(e2.getMessage()), null);
                        return;
                    }
                } else {
                    this.callback.onResult(error, null);
                    return;
                }
            case 1:
                Criteria crit = (Criteria) obj;
                if (error != null) {
                    this.callback.onResult(error, null);
                    return;
                }
                try {
                    // The builder supplies both the path and the callback to use, built from
                    // this.callback; an unsupported request becomes a FEATURE_NOT_SUPPORTED error.
                    RequestSetup requestSetup = this.service.requestSetupBuilder.getTBSOStatusGetRequestSetup(crit, this.callback);
                    this.service.communicationAdapter.getRequest(requestSetup.getPath(), StringValue.class, this.parameter, requestSetup.getCallback());
                    return;
                } catch (RequestNotSupportedException e) {
                    this.callback.onResult(new Error(e.getMessage(), ErrorType.FEATURE_NOT_SUPPORTED), null);
                    return;
                }
            default:
                Criteria tariffCriteria = (Criteria) obj;
                if (error != null || !tariffCriteria.isTBSOSupported()) {
                    this.callback.onResult(error, null);
                    return;
                }
                this.service.communicationAdapter.getRequest("/application/tbso/electricity/tariffID", FloatValue.class, this.parameter, new ResultMapperCallback(1, this.callback));
                return;
        }
    }

    /**
     * Fixes mode 1, the TBSO status read; its argument order differs from the four-argument
     * constructor.
     */
    public TariffIdCallback(TalneRenRequestService object, Callback callback, String str) {
        this.mode = 1;
        this.service = object;
        this.callback = callback;
        this.parameter = str;
    }

    /**
     * Any i other than 0 or 1 takes the tariff-ID read branch.
     */
    public TariffIdCallback(TalneRenRequestService object, String str, Callback callback, int i) {
        this.mode = i;
        this.service = object;
        this.parameter = str;
        this.callback = callback;
    }
}
