/*
 * Sits between the adapter's raw block results and a typed callback. onResult moves the work onto
 * a shared pool, where deliver first decrements the adapter's ongoing count and then converts the
 * result by mode. GetRequestRunnable relies on this: for these callbacks it neither hands on nor
 * closes the request itself.
 */
package requests;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Gives the callback the type it asked the adapter for, and closes the adapter's request. mode 1
 * turns a string value into its text and mode 3 a float value into a Measurement; the other modes
 * (string value, float value, system info, date, array data) hand the result on as it is.
 * The callback runs on a thread of its own: the message queue sends its next message only after
 * the listeners of the current one return, so a callback that waits for further requests (the
 * request service's criteria) would otherwise wait for ever.
 */
public class TypedResultCallback implements Callback<Object> {

    /**
     * A cached pool starts a new thread whenever no idle one is free, so a callback that blocks
     * does not hold up later deliveries; idle threads are reused.
     */
    private static final Executor HAND_ON = Executors.newCachedThreadPool();

    private final IComDataCommunicationAdapter adapter;
    private final Callback callback;
    private final int mode;

    public TypedResultCallback(IComDataCommunicationAdapter adapter, Callback callback, int mode) {
        this.adapter = adapter;
        this.callback = callback;
        this.mode = mode;
    }

    /**
     * GetRequestRunnable calls this for callbacks of other types too, so all deliveries share this
     * one pool.
     */
    public static void handOn(Runnable delivery) {
        HAND_ON.execute(delivery);
    }

    @Override
    public void onResult(Error error, Object result) {
        handOn(() -> deliver(error, result));
    }

    private void deliver(Error error, Object result) {
        // The count drops before the callback runs, and also on errors and empty results, so each
        // onResult closes its request once.
        adapter.decrementOngoingRequests();
        // A null result is reported with null data even when error is null: a read that answers
        // with no block gives the callback (null, null), whatever the mode.
        if (error != null || result == null) {
            callback.onResult(error, null);
        } else if (mode == 1) {
            callback.onResult(null, ((StringValue) result).getValue());
        } else if (mode == 3) {
            FloatValue value = (FloatValue) result;
            // Mode 3 copies the block's value, range, unit, writability and states into a new
            // Measurement.
            callback.onResult(null, new Measurement(value.getValue(), value.getMinValue(), value.getMaxValue(),
                    value.getUnitOfMeasure(), value.isWriteable(), value.getStates()));
        } else {
            callback.onResult(null, result);
        }
    }
}
