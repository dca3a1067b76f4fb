/*
 * Supplies Realm-backed repositories through the PersistenceStoreService interface. Every getter
 * calls the synchronized initialize, which runs setUpRealm once. setUpRealm initializes Realm and
 * installs the default configuration (schema version 4, RealmMigrationStrategy, a fixed file
 * name), then builds the five repositories, so the configuration is always in place before any
 * repository exists. clearPersistenceStore runs a ClearStoreTask on a ClosingExecutor and returns
 * only after the task is done; it leaves the initialized flag and the repository objects
 * untouched.
 */
package com.bosch.de.tt.heathub.service.data.realm;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import tasks.ClearStoreTask;

import android.content.Context;

import com.bosch.de.tt.heathub.service.data.CircuitRepository;
import com.bosch.de.tt.heathub.service.data.FuelCellOffsetRepository;
import com.bosch.de.tt.heathub.service.data.GatewayRepository;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.de.tt.heathub.service.data.ServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmCircuitRepository;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmFuelCelOffsetRepository;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmGatewayRepository;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmTemperatureLevelRepository;

import io.realm.Realm;
import io.realm.RealmConfiguration;


public class RealmPersistenceStoreService implements PersistenceStoreService {

    public final Context context;

    /**
     * Set only after setUpRealm returns, so a setup that throws leaves it false and the next
     * getter call tries again.
     */
    public boolean initialized;

    public RealmTemperatureLevelRepository temperatureLevelRepository;

    public RealmCircuitRepository circuitRepository;

    public RealmGatewayRepository gatewayRepository;

    public RealmFuelCelOffsetRepository fuelCellOffsetRepository;

    public RealmServiceMessageRepository serviceMessageRepository;

    public RealmPersistenceStoreService(Context context) {
        this.context = context.getApplicationContext();
        initialized = false;
    }

    /**
     * Synchronized so that threads making their first getter calls at the same time set up Realm
     * only once; each later call just checks the flag and returns.
     */
    public final synchronized void initialize() {
        if (!initialized) {
            setUpRealm(context);
            initialized = true;
        }
    }

    public final synchronized void setUpRealm(Context context) {
        //Provide configuration on RealmConfiguration
        Realm.init(context);
        // Version 4 must equal the last step in RealmMigrationStrategy. A file at a lower version
        // is migrated when it is opened; for example, a file at version 2 goes through the
        // password rewrite and then the version-3 field addition.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new RealmMigrationStrategy(context))
                .name("Evlazo.realm")
                .build();
        // Global to the process: from here on, Realm.getDefaultInstance opens this file and
        // applies this migration.
        Realm.setDefaultConfiguration(config);
        gatewayRepository = new RealmGatewayRepository(context);
        temperatureLevelRepository = new RealmTemperatureLevelRepository();
        circuitRepository = new RealmCircuitRepository(context);
        fuelCellOffsetRepository = new RealmFuelCelOffsetRepository(context);
        serviceMessageRepository = new RealmServiceMessageRepository(context);
    }

    @Override
    public void clearPersistenceStore() {
        // Closing the executor waits until the submitted task has finished
        try (ClosingExecutor executor = new ClosingExecutor()) {
            // Leaving the try block closes the executor, so the method blocks until the task has
            // finished. Repositories that are already built are not recreated.
            executor.submit(new ClearStoreTask(1));
        }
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
