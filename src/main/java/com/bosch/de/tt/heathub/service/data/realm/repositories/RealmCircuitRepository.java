/*
 * Converts domain circuits into their Realm model counterparts and hands them to background tasks
 * for saving. The three add methods share one pattern. Each wraps the gateway in a RealmGateway,
 * copies each domain circuit of one kind into a RealmList, then submits a CircuitSaveTask carrying
 * the Realm objects, the domain objects and an integer tag that differs per circuit kind.
 * saveCircuit instead picks the Realm type at runtime and submits a DispatchRunnable. Every submit
 * goes through a ClosingExecutor opened in try-with-resources, so the executor is closed as each
 * method returns.
 */
package com.bosch.de.tt.heathub.service.data.realm.repositories;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import app.controller.DispatchRunnable;

import app.persistence.CircuitSaveTask;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.service.data.CircuitRepository;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmSolarCircuit;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class RealmCircuitRepository implements CircuitRepository {
    /**
     * Holds the process-wide context taken from the caller's context, not one tied to a
     * shorter-lived component; every RealmGateway built here needs it.
     */
    public final Context applicationContext;

    public RealmCircuitRepository(Context context)
    {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Save RealmDHW Circuits to Realm
     */
    @Override
    public void addDHWCircuitsToGateway(final List<DHWCircuit> dhwCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, applicationContext);
        // One Realm object is created per input circuit, in input order; an empty input list
        // yields an empty RealmList, and a task is still submitted.
        RealmList<RealmDHWCircuit> realmDHWCircuits = new RealmList<>();
        for (DHWCircuit dhwCircuit : dhwCircuits)
        {
            final RealmDHWCircuit realmDHWCircuit = new RealmDHWCircuit(dhwCircuit);
            realmDHWCircuits.add(realmDHWCircuit);
        }

        // try-with-resources closes the executor when the block exits, right after the submit
        // call; the domain list is passed along with its Realm copies and the wrapped gateway.
        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new CircuitSaveTask(realmDHWCircuits, realmGateway, gateway, dhwCircuits, 2));
        }
    }

    /**
     * Save RealmHeatingCircuits to Realm
     * Storing RealmObjects instead of simple objects
     */
    @Override
    public void addHeatingCircuitsToGateway(final List<HeatingCircuit> heatingCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, applicationContext);
        RealmList<RealmHeatingCircuit> realmHeatingCircuits = new RealmList<>();
        for (HeatingCircuit heatingCircuit : heatingCircuits)
        {
            final RealmHeatingCircuit realmHeatingCircuit = new RealmHeatingCircuit(heatingCircuit);
            realmHeatingCircuits.add(realmHeatingCircuit);
        }

        try (ClosingExecutor executor = new ClosingExecutor()) {
            // Same flow as the DHW method; only the element type and the tag change (1 here, 2 for
            // DHW, 0 for solar).
            executor.submit(new CircuitSaveTask(realmHeatingCircuits, realmGateway, gateway, heatingCircuits, 1));
        }
    }

    /**
     * Save RealmSolarCircuits to Realm
     */
    @Override
    public void addSolarCircuitsToGateway(final List<SolarCircuit> solarCircuits, Gateway gateway) {
        RealmGateway realmGateway = new RealmGateway(gateway, applicationContext);
        RealmList<RealmSolarCircuit> realmSolarCircuits = new RealmList<>();
        for (SolarCircuit solarCircuit : solarCircuits)
        {
            final RealmSolarCircuit realmSolarCircuit = new RealmSolarCircuit(solarCircuit);
            realmSolarCircuits.add(realmSolarCircuit);
        }

        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new CircuitSaveTask(realmSolarCircuits, realmGateway, gateway, solarCircuits, 0));
        }
    }

    @Override
    public void saveCircuit(Circuit circuit) {
        RealmObject realmCircuit;
        // A Circuit that is none of the three handled kinds returns early, so nothing is converted
        // or submitted.
        if (circuit instanceof HeatingCircuit) {
            realmCircuit = new RealmHeatingCircuit((HeatingCircuit) circuit);
        } else if (circuit instanceof DHWCircuit) {
            realmCircuit = new RealmDHWCircuit((DHWCircuit) circuit);
        } else if (circuit instanceof SolarCircuit) {
            realmCircuit = new RealmSolarCircuit((SolarCircuit) circuit);
        } else {
            return;
        }

        try (ClosingExecutor executor = new ClosingExecutor()) {
            // Unlike the add methods, no gateway is wrapped here; only the single Realm circuit
            // and a tag go to the runnable.
            executor.submit(new DispatchRunnable(realmCircuit, 6));
        }
    }
}
