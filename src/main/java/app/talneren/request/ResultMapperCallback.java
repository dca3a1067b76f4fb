/*
 * Adapts raw data-block responses into plain values for a wrapped Callback, choosing the
 * conversion by the mode fixed at construction. Each branch either forwards the error with a null
 * value or unwraps the block into one of these: a string, an integer string from a float,
 * notifications, allowed values, a TBSO state, an appliance status or a checked tariff history.
 * Mode 4 also records the allowed enable values in TBSOState before passing the current value on.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.icomdata.block.ComplexBlock;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.StringValue;

public final class ResultMapperCallback implements Callback {
    /**
     * Modes 0 to 6 have their own branches; any other value treats the response as a
     * TariffHistory.
     */
    public final int mode;
    public final Callback callback;

    @Override
    public final void onResult(Error error, Object obj) {
        switch (this.mode) {
            case 0:
                // The error and the value are forwarded together; obj is a StringValue, or null
                // when no result came with the reported error.
                this.callback.onResult(error, obj == null ? null : ((StringValue) obj).getValue());
                return;
            case 1:
                FloatValue floatValue = (FloatValue) obj;
                // A missing value is reported the same way as an error: the incoming error, which
                // may itself be null, with a null value.
                if (error != null || floatValue == null) {
                    this.callback.onResult(error, null);
                    return;
                } else {
                    // The float is truncated toward zero rather than rounded: 21.7 gives "21" and
                    // -3.9 gives "-3".
                    this.callback.onResult(null, String.valueOf(Float.valueOf(floatValue.getValue()).intValue()));
                    return;
                }
            case 2:
                Notifications notifications = (Notifications) obj;
                if (error == null) {
                    this.callback.onResult(null, notifications);
                    return;
                } else {
                    this.callback.onResult(error, null);
                    return;
                }
            case 3:
                // On success only the block's allowed-value list is passed on, not its current
                // value.
                ComplexBlock allowedValues = (StringValue) obj;
                if (error == null) {
                    this.callback.onResult(null, allowedValues.getAllowedValues());
                    return;
                } else {
                    this.callback.onResult(error, null);
                    return;
                }
            case 4:
                StringValue tbsoEnableStringValue = (StringValue) obj;
                if (error == null) {
                    // Stored globally before the callback runs, so code reacting to the value
                    // already sees this block's allowed values.
                    TBSOState.setAllowedValues(tbsoEnableStringValue.getAllowedValues());
                    this.callback.onResult(null, tbsoEnableStringValue.getValue());
                    return;
                }
                this.callback.onResult(error, null);
                return;
            case 5:
                String tariffState = (String) obj;
                if (error == null) {
                    this.callback.onResult(null, tariffState);
                    return;
                } else {
                    this.callback.onResult(error, null);
                    return;
                }
            case 6:
                String s = (String) obj;
                if (error != null) {
                    this.callback.onResult(error, null);
                    return;
                }
                // The raw string is mapped through OperatingCondition.getApplianceStatusByValue; a
                // failure reaches the caller as the error alone.
                this.callback.onResult(null, OperatingCondition.getApplianceStatusByValue(s));
                return;
            default:
                TariffHistory tariffHistory = (TariffHistory) obj;
                if (error == null) {
                    // Records and optimized hours are paired by position, so their counts must
                    // match. With 24 of each the history is passed on, while 24 records against 23
                    // hours produces a new Error instead.
                    if (tariffHistory.getOptimizedHours().size() == tariffHistory.getRecords().size()) {
                        this.callback.onResult(null, tariffHistory);
                        return;
                    } else {
                        this.callback.onResult(new Error("The size of the tariff values and optimized hours don't match"), null);
                        return;
                    }
                }
                this.callback.onResult(error, null);
                return;
        }
    }

    /**
     * i selects the conversion, and callback receives every result.
     */
    public ResultMapperCallback(int i, Callback callback) {
        this.mode = i;
        this.callback = callback;
    }
}
