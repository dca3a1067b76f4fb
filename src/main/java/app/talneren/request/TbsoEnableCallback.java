/*
 * Receives the allowed values for the TBSO enable flag and then writes the requested flag. On
 * success it stores the list in TBSOState, converts tbsoStatus to one of those values and puts it
 * to /application/tbso/enable with the caller's callback. An incoming error, or a
 * SemanticException while building the value, reaches the callback as an error with no value.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

public final class TbsoEnableCallback implements Callback {
    public final Callback callback;

    public final TalneRenRequestService service;

    /**
     * The flag to write, true to enable.
     */
    public final boolean tbsoStatus;

    public TbsoEnableCallback(TalneRenRequestService talneren, boolean tbsoStatus, Callback callback) {
        this.service = talneren;
        this.tbsoStatus = tbsoStatus;
        this.callback = callback;
    }

    @Override
    public final void onResult(Error error, Object allowedValues) {
        List tbsoEnableAllowedValues = (List) allowedValues;
        if (error == null) {
            try {
                // Stored first so the conversion two lines below maps tbsoStatus using this
                // response's list.
                TBSOState.setAllowedValues(tbsoEnableAllowedValues);
                StringValueTemplate template = new StringValueTemplate();
                StringValue tbsoEnableStringValue = new StringValue(template);
                tbsoEnableStringValue.setValue(TBSOState.convertBooleanToAllowedValue(this.tbsoStatus));
                this.service.communicationAdapter.putRequest("/application/tbso/enable", tbsoEnableStringValue, this.callback);
                return;
            } catch (SemanticException ex) {
                this.callback.onResult(new Error(ex.getMessage()), null);
                return;
            }
        }

        // Reached only on an incoming error; the outcome of a successful put goes straight to
        // callback.
        this.callback.onResult(error, null);
    }
}
