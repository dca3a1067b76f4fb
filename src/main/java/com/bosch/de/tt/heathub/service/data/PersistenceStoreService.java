/*
 * Hands out one repository per kind of stored data, so callers reach gateways, circuits, levels,
 * messages and offsets through this single entry point, which can also empty the whole store.
 */
package com.bosch.de.tt.heathub.service.data;

/**
 * The store of the gateways the user has added, with their circuits, levels, messages and offsets.
 */
public interface PersistenceStoreService {

    void clearPersistenceStore();

    CircuitRepository getCircuitRepository();

    FuelCellOffsetRepository getFuelCellOffsetRepository();

    GatewayRepository getGatewayRepository();

    ServiceMessageRepository getServiceMessageRepository();

    TemperatureLevelRepository getTemperatureLevelRepository();
}
