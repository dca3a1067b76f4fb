/*
 * Fills one dispatcher from two parallel reads and counts a shared await down after each one,
 * whatever its outcome.
 */
package app.evlazo.callbacks;

import app.core.Dispatcher;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.Calendar;
import java.util.Date;

/**
 * The two reads before the scheduled holiday modes: step 0 puts the gateway date into the
 * dispatcher's primary slot as a calendar, step 1 the holiday mode ids into its secondary slot.
 * An error is kept in the results, and each step counts the await down.
 */
public final class DateTimeAwaitCallback implements Callback {
    public final ConnectResults results;
    public final Dispatcher dispatcher;
    public final AsyncAwait await;
    public final int step;

    public DateTimeAwaitCallback(ConnectResults results, Dispatcher dispatcher, AsyncAwait await, int step) {
        this.results = results;
        this.dispatcher = dispatcher;
        this.await = await;
        this.step = step;
    }

    @Override
    public void onResult(Error error, Object value) {
        if (error != null) {
            // Both steps share one error slot, so a later error replaces an earlier one; when no
            // value came, the result becomes FALSE.
            results.error = error;
            results.result = value == null ? Boolean.FALSE : value;
        } else if (step == 0) {
            // value must be a Date; the Calendar uses the default time zone and locale.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) value);
            dispatcher.primary = calendar;
        } else {
            dispatcher.secondary = value;
        }
        // Counted on every path, so the waiter is released after both steps.
        await.countDown();
    }
}
