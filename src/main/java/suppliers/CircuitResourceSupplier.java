/*
 * Wraps one circuit's temperature level request as a RefresherRequest, so the refresher can run it
 * with whatever callback it supplies. kind decides only the last flag of the service call.
 */
package suppliers;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.RefresherRequest;

/**
 * The temperature levels of one circuit: kind 0 as the app holds them, kind 1 read from the
 * gateway again.
 */
public final class CircuitResourceSupplier implements RefresherRequest {
    public final ResourceManagerService resourceManagerService;
    public final Circuit circuit;
    public final int kind;

    public CircuitResourceSupplier(ResourceManagerService resourceManagerService, Circuit circuit, int kind) {
        this.resourceManagerService = resourceManagerService;
        this.circuit = circuit;
        this.kind = kind;
    }

    @Override
    public void run(Callback callback) {
        // Any kind other than 1, not just 0, reads the held levels.
        resourceManagerService.getTemperatureLevelOfCircuit(circuit, callback, kind == 1);
    }
}
