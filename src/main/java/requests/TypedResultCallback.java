package requests;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

/**
 * Gives the callback the type it asked the adapter for, and closes the adapter's request. mode 1
 * turns a string value into its text and mode 3 a float value into a Measurement; the other modes
 * (string value, float value, system info, date, array data) hand the result on as it is.
 */
public class TypedResultCallback implements Callback<Object> {

    private final IComDataCommunicationAdapter adapter;
    private final Callback callback;
    private final int mode;

    public TypedResultCallback(IComDataCommunicationAdapter adapter, Callback callback, int mode) {
        this.adapter = adapter;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onResult(Error error, Object result) {
        adapter.decrementOngoingRequests();
        if (error != null || result == null) {
            callback.onResult(error, null);
        } else if (mode == 1) {
            callback.onResult(null, ((StringValue) result).getValue());
        } else if (mode == 3) {
            FloatValue value = (FloatValue) result;
            callback.onResult(null, new Measurement(value.getValue(), value.getMinValue(), value.getMaxValue(),
                    value.getUnitOfMeasure(), value.isWriteable(), value.getStates()));
        } else {
            callback.onResult(null, result);
        }
    }
}
