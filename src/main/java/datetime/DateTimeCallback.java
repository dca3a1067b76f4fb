/*
 * Adapts the repository's Date result for a caller that wants either the date or the clock offset,
 * so one lookup serves both.
 */
package datetime;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.repository.DateTimeRepository;

import java.util.Date;

/**
 * Takes the gateway's date, caches its offset to this device's clock, and reports the date (kind
 * 0) or the offset in seconds (kind 1).
 */
public final class DateTimeCallback implements Callback<Date> {
    public final DateTimeRepository repository;
    public final Callback callback;
    public final int kind;

    public DateTimeCallback(DateTimeRepository repository, Callback callback, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Date date) {
        // Called before the error check, so the repository receives the error too and does its
        // caching whatever the outcome; in that case the caller gets only the error.
        long offset = DateTimeRepository.computeAndCacheTimeOffset(repository, error, date);
        if (error != null) {
            callback.onResult(error, null);
        } else if (kind == 0) {
            callback.onResult(null, date);
        } else {
            callback.onResult(null, offset);
        }
    }
}
