/*
 * Hands out in-memory demo repositories through the PersistenceStoreService interface. Each getter
 * first calls initialize, which builds all five repositories together on the first call and then
 * sets the initialized flag, so later calls return the same instances. clearPersistenceStore only
 * lowers the flag and touches no repository, so the next getter call replaces every repository
 * with a freshly built one.
 */
package com.bosch.de.tt.heathub.service.data.demo;

import com.bosch.de.tt.heathub.service.data.CircuitRepository;
import com.bosch.de.tt.heathub.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.heathub.service.data.GatewayRepository;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.de.tt.heathub.service.data.ServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.heathub.service.data.demo.repositories.DemoCircuitRepository;
import com.bosch.de.tt.heathub.service.data.demo.repositories.DemoFuelCellOffsetRepository;
import com.bosch.de.tt.heathub.service.data.demo.repositories.DemoGatewayRepository;
import com.bosch.de.tt.heathub.service.data.demo.repositories.DemoServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.demo.repositories.DemoTemperatureLevelRepository;

public class DemoPersistenceStoreService implements PersistenceStoreService {

    public DemoCircuitRepository circuitRepository;

    public DemoFuelCellOffsetRepository fuelCellOffsetRepository;

    public DemoGatewayRepository gatewayRepository;

    public DemoServiceMessageRepository serviceMessageRepository;

    public DemoTemperatureLevelRepository temperatureLevelRepository;

    /**
     * False until the first getter call and again after clearPersistenceStore; while it is false,
     * the next initialize rebuilds the whole set of repositories.
     */
    public boolean initialized;

    public final void initialize() {
        // Only the first call after construction or after a clear does any work; repeated getter
        // calls skip the whole block and reuse the existing instances.
        if (!initialized) {
            initialized = true;
            gatewayRepository = new DemoGatewayRepository();
            temperatureLevelRepository = new DemoTemperatureLevelRepository();
            circuitRepository = new DemoCircuitRepository();
            fuelCellOffsetRepository = new DemoFuelCellOffsetRepository();
            serviceMessageRepository = new DemoServiceMessageRepository();
        }
    }

    @Override
    public void clearPersistenceStore() {
        // References already handed out stay usable, but they go stale: the next getter call runs
        // initialize again and returns new objects instead of them.
        initialized = false;
    }

    @Override
    public CircuitRepository getCircuitRepository() {
        initialize();
        return circuitRepository;
    }

    @Override
    public FuelCellOffsetRepository getFuelCellOffsetRepository() {
        initialize();
        return fuelCellOffsetRepository;
    }

    @Override
    public GatewayRepository getGatewayRepository() {
        initialize();
        return gatewayRepository;
    }

    @Override
    public ServiceMessageRepository getServiceMessageRepository() {
        initialize();
        return serviceMessageRepository;
    }

    @Override
    public TemperatureLevelRepository getTemperatureLevelRepository() {
        initialize();
        return temperatureLevelRepository;
    }
}
