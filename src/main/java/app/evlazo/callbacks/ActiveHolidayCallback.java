/*
 * Chains the reads that lead from a circuit to its active holiday mode, with each instance
 * handling one step and passing itself on to the next read. Every step ends early with the error,
 * or with a null result when there is nothing to read, so the final callback hears of any failure
 * or absence from the step that stops.
 */
package app.evlazo.callbacks;

import app.callbacks.ResultDispatcher;
import app.core.Dispatcher;
import app.talneren.request.DateRangeCallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;

import java.util.List;

/**
 * Finds the active holiday mode of a circuit. Kind 0 takes the id that the circuit names, kind 1
 * the first holiday mode of the gateway's list; both read its start and end. For kind 0 the
 * dispatcher compares them with the gateway's time, for kind 1 it reports the mode as it is. Kind 2 takes the active holiday mode and reads its
 * configuration, which ResultDispatcher kind 7 hands to the callback.
 */
public final class ActiveHolidayCallback implements Callback {
    public final CoreResourceManagerService service;
    public final String requestTag;
    public final Callback callback;
    public final int kind;

    public ActiveHolidayCallback(Callback callback, CoreResourceManagerService service, String requestTag) {
        // Fixes kind 2 and reorders the arguments for the general constructor.
        this(service, requestTag, callback, 2);
    }

    public ActiveHolidayCallback(CoreResourceManagerService service, String requestTag, Callback callback, int kind) {
        this.service = service;
        this.requestTag = requestTag;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object value) {
        // An error ends every kind the same way, before value is cast.
        if (error != null) {
            callback.onResult(error, null);
            return;
        }
        switch (kind) {
            case 0: {
                String holidayModeId = (String) value;
                // A null or empty id means the circuit names no holiday mode, which is reported as
                // a null result without an error.
                if (holidayModeId == null || holidayModeId.isEmpty()) {
                    callback.onResult(null, null);
                } else {
                    service.requestService.getStartEndDate(holidayModeId, requestTag,
                            new DateRangeCallback(new Dispatcher(26, holidayModeId, this), 1));
                }
                break;
            }
            case 1: {
                List holidayModeIds = (List) value;
                if (holidayModeIds == null || holidayModeIds.isEmpty()) {
                    callback.onResult(null, null);
                } else {
                    // Only the first id of the list is read; any further ids are ignored.
                    String holidayModeId = (String) holidayModeIds.get(0);
                    // Unlike kind 0, the dispatcher gets a HolidayMode built from the id rather
                    // than the bare id.
                    service.requestService.getStartEndDate(holidayModeId, requestTag,
                            new DateRangeCallback(new Dispatcher(25, new HolidayMode(holidayModeId), this), 1));
                }
                break;
            }
            default: {
                if (value == null) {
                    callback.onResult(null, null);
                } else {
                    // value must be a HolidayMode here; this instance travels along with the
                    // configuration read.
                    service.getEMSHolidayModeConfiguration((HolidayMode) value, requestTag,
                            new ResultDispatcher(this, 7));
                }
                break;
            }
        }
    }
}
