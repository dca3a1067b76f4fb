/*
 * Bridges two requests. The answer with the gateway's time offset starts the TBSO status request,
 * which carries on the caller's callback and request tag. An error from the offset read reaches
 * the caller directly, and no status request is made.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.TBSOUtils;

/**
 * Takes the offset of the gateway's time and asks for the TBSO status at that offset.
 */
public final class TbsoStatusCallback implements Callback<Long> {
    public final Callback<TBSOUtils.TBSOColorStatus> callback;
    public final CoreResourceManagerService service;
    public final String requestTag;

    public TbsoStatusCallback(Callback<TBSOUtils.TBSOColorStatus> callback, CoreResourceManagerService service,
                              String requestTag) {
        this.callback = callback;
        this.service = service;
        this.requestTag = requestTag;
    }

    @Override
    public void onResult(Error error, Long timeOffset) {
        if (error != null) {
            callback.onResult(error, null);
        } else {
            // The status request's answer, error or value, goes to the caller without passing back
            // through here.
            service.getTBSOStatusAtTimeOffset(timeOffset, requestTag, callback);
        }
    }
}
