package app.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.Measurement;

import app.talneren.request.StepCallback;

/**
 * Kind 5: the fix temperature of a holiday mode was read; it goes to the step's holiday config
 * callback together with the circuit mode read before it.
 */
public final class ResultForwarder implements Callback {
    public final int kind;
    public final StepCallback step;
    public final Object mode;

    public ResultForwarder(int kind, StepCallback step, Object mode) {
        this.kind = kind;
        this.step = step;
        this.mode = mode;
    }

    @Override
    public void onResult(Error error, Object result) {
        ((DualCallback) step.target).onResult(error, mode, (Measurement) result);
    }
}
