/*
 * Records the outcome of one CAN holiday mode write in a shared results object and signals the
 * await.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.util.AsyncAwait;

/**
 * One of the two writes of a CAN holiday mode: step 0 keeps its error in the first slot, step 1
 * in the second, and each counts the await down.
 */
public final class CanDateAwaitCallback implements Callback<Void> {
    public final ConnectResults results;
    public final AsyncAwait await;
    public final int step;

    public CanDateAwaitCallback(ConnectResults results, AsyncAwait await, int step) {
        this.results = results;
        this.await = await;
        this.step = step;
    }

    @Override
    public void onResult(Error error, Void value) {
        // Any step other than 0 uses the second slot; a success stores null, which clears that
        // slot.
        if (step == 0) {
            results.firstError = error;
        } else {
            results.secondError = error;
        }
        // Counts down on success and failure alike, so the waiter is released once both writes
        // have answered.
        await.countDown();
    }
}
