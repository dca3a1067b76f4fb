/*
 * Fills one field of the ExtraDHW object that a shared await holds, with one instance per field,
 * and counts the await down on every answer. An error goes to the service's await error reporting
 * instead of into a field. When the await holds no ExtraDHW, the value is dropped rather than
 * dereferenced.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.AsyncAwait;

/**
 * One of the three reads of extra hot water: 0 the stop temperature, 1 the time, 2 the activation
 * status, each put into the await's ExtraDHW. An error is reported through the await.
 */
public final class ExtraDhwCallback implements Callback {
    public final CoreResourceManagerService service;
    public final AsyncAwait<ExtraDHW> await;
    public final int part;

    public ExtraDhwCallback(CoreResourceManagerService service, AsyncAwait<ExtraDHW> await, int part) {
        this.service = service;
        this.await = await;
        this.part = part;
    }

    @Override
    public void onResult(Error error, Object value) {
        if (error != null) {
            CoreResourceManagerService.reportAwaitError(service, await, error);
        } else if (await.getValue() != null) {
            // Parts 0 and 1 both cast the value to Measurement. Every part other than 0 and 1 is
            // treated as the activation status.
            if (part == 0) {
                await.getValue().setStopTemperature((Measurement) value);
            } else if (part == 1) {
                await.getValue().setTime((Measurement) value);
            } else {
                await.getValue().setActivationStatus((ExtraDHWActivationStatus) value);
            }
        }
        // This is reached on error too, so a failed read still releases the waiter.
        await.countDown();
    }
}
