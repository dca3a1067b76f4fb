/*
 * Reads gateways from the default Realm and maps them to domain Gateways through
 * RealmGatewayMapper, while inserts and saves go to a GatewaySaveTask run through a
 * ClosingExecutor. Reads and the delete open a Realm instance in try-with-resources, so each call
 * opens and closes its own instance. The save task receives this repository itself, plus an
 * integer tag that separates insert (1) from save (0).
 */
package com.bosch.de.tt.heathub.service.data.realm.repositories;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import app.persistence.GatewaySaveTask;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.data.GatewayRepository;
import com.bosch.de.tt.heathub.service.data.realm.mappers.RealmGatewayMapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RealmGatewayRepository implements GatewayRepository {
    public final RealmGatewayMapper gatewayMapper;
    public final Context applicationContext;

    public RealmGatewayRepository(Context context)
    {
        gatewayMapper = new RealmGatewayMapper(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    public void deleteGateway(Gateway gateway) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmGateway realmGateway = realm.where(RealmGateway.class)
                    .equalTo("gatewayId", gateway.getGatewayId()).findFirst();
            // findFirst gives null when no stored gateway has this id, and then nothing is
            // deleted. Otherwise the deletion goes through RealmUtils by id value and field name,
            // not through the found object.
            if (realmGateway != null) {
                RealmUtils.cascadeDelete(gateway.getGatewayId(), "gatewayId", RealmGateway.class);
            }
        }
    }

    @Override
    public List<Gateway> getAllGateway() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // refresh brings this instance up to the newest committed state, so writes made by
            // background tasks are visible to the query.
            realm.refresh();
            RealmResults<RealmGateway> results = realm.where(RealmGateway.class).findAll();

            Iterator<RealmGateway> iterator = results.iterator();
            List<Gateway> gateways = new LinkedList<>();
            // Mapping happens inside the try block because managed Realm objects can't be read
            // once their instance is closed; the returned list holds only the mapped domain
            // objects.
            while (iterator.hasNext()) {
                RealmGateway realmGateway = iterator.next();
                Gateway gateway = gatewayMapper.fromTo(realmGateway);
                gateways.add(gateway);
            }

            return gateways;
        }
    }

    @Override
    public Gateway getGateway(String gatewayId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmGateway realmGateway = realm.where(RealmGateway.class)
                    .equalTo("gatewayId", gatewayId).findFirst();
            Gateway gateway = gatewayMapper.fromTo(realmGateway);

            return gateway;
        }
    }

    @Override
    public void insertGateway(Gateway gateway)
    {

        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new GatewaySaveTask(this, gateway, 1));
        }
    }

    @Override
    public void saveGateway(Gateway gateway)
    {
        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new GatewaySaveTask(this, gateway, 0));
        }
    }
}
