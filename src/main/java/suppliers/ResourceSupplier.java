/*
 * Packs ten refresher requests into one class. kind / 2 picks the system value and kind % 2 picks
 * whether it is read from the gateway again; run hands the refresher's callback to the matching
 * service method.
 */
package suppliers;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.RefresherRequest;

/**
 * A value of the system the refresher watches: solar circuits (0, 1), bus type (2, 3), system type
 * (4, 5), heating circuits (6, 7) and hot water circuits (8, 9). An even kind reports the value the
 * app holds, an odd kind reads it from the gateway again.
 */
public final class ResourceSupplier implements RefresherRequest {
    public final ResourceManagerService resourceManagerService;
    public final int kind;

    public ResourceSupplier(ResourceManagerService resourceManagerService, int kind) {
        this.resourceManagerService = resourceManagerService;
        this.kind = kind;
    }

    @Override
    public void run(Callback callback) {
        // Example: kind 7 gives 7 / 2 = 3, the heating circuits, and 7 % 2 = 1, read from the
        // gateway. Kind 6 asks for the same circuits as held.
        boolean fromGateway = kind % 2 == 1;
        switch (kind / 2) {
            case 0:
                resourceManagerService.getSolarCircuits(callback, fromGateway);
                break;
            case 1:
                resourceManagerService.getSystemBusType(callback, fromGateway);
                break;
            case 2:
                resourceManagerService.getSystemType(callback, fromGateway);
                break;
            case 3:
                resourceManagerService.getHeatingCircuits(callback, fromGateway);
                break;
            // A kind / 2 of 4 or more lands here, so kinds 8, 9 and any larger kind ask for hot
            // water circuits. A negative odd kind has kind % 2 of -1 and reads the held value.
            default:
                resourceManagerService.getDHWCircuits(callback, fromGateway);
                break;
        }
    }
}
