/*
 * The constructor used decides the mapping: with a builder the value is read as a FloatValue time,
 * and without one as a StringValue status. Every call forwards one answer to the wrapped callback.
 */
package inputcontent;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetupBuilder;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

/**
 * Maps an extra hot water read: the activation status from its bus's spelling, or (when made with
 * the builder) the time as a measurement.
 */
public final class ExtraDHWCallback implements Callback {
    public final RequestSetupBuilder builder;
    public final Criteria criteria;
    public final Callback callback;

    public ExtraDHWCallback(Criteria criteria, Callback callback) {
        // Leaves the builder null, which selects the status mapping.
        this(null, criteria, callback);
    }

    public ExtraDHWCallback(RequestSetupBuilder builder, Criteria criteria, Callback callback) {
        this.builder = builder;
        this.criteria = criteria;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, Object value) {
        // A null value without an error reaches the callback as a null result with no error, so
        // callers must handle a missing result.
        if (error != null || value == null) {
            callback.onResult(error, null);
        } else if (builder != null) {
            FloatValue time = (FloatValue) value;
            // Copies value, limits, unit, writeable flag and states into the measurement.
            callback.onResult(null, new Measurement(time.getValue(), time.getMinValue(), time.getMaxValue(),
                    time.getUnitOfMeasure(), time.isWriteable(), time.getStates()));
        } else {
            String status = ((StringValue) value).getValue();
            // The criteria's bus type picks the parser: CAN uses its own spelling, and every other
            // bus uses the EMS2 one.
            callback.onResult(null, criteria.getBusType() == BusType.BUS_TYPE_CAN
                    ? EnumParser.stringToCANExtraDHWActivationStatus(status)
                    : EnumParser.stringToEMS2ExtraDHWActivationStatus(status));
        }
    }
}
