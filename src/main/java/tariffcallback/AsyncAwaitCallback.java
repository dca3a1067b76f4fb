/*
 * Feeds one of two reads into a shared AsyncAwait<TariffHistory>. On success the result goes into
 * the awaited value's field for its slot; on failure only the error is stored. countDown runs on
 * every path, so a waiter is released even when a read fails.
 */
package tariffcallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.history.HistoryRecord;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.List;

/**
 * One of the two reads of a tariff history: slot 0 its optimised hours, slot 1 its price records.
 * Each fills the awaited history, or records its error, and counts down.
 */
public final class AsyncAwaitCallback implements Callback {
    public final AsyncAwait<TariffHistory> asyncAwait;
    public final int slot;

    public AsyncAwaitCallback(AsyncAwait<TariffHistory> asyncAwait, int slot) {
        this.asyncAwait = asyncAwait;
        this.slot = slot;
    }

    @Override
    public void onResult(Error error, Object result) {
        // An error leaves the history's fields untouched. Any slot other than 0 writes the
        // records.
        if (error != null) {
            asyncAwait.setError(error);
        } else if (slot == 0) {
            asyncAwait.getValue().optimizedHours = (List) result;
        } else {
            asyncAwait.getValue().setRecords((List<HistoryRecord>) result);
        }
        asyncAwait.countDown();
    }
}
