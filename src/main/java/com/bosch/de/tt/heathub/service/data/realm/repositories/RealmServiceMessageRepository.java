/*
 * Stores, lists and removes service messages per gateway in Realm. Writes wrap the gateway in a
 * RealmGateway, convert the message to a RealmServiceMessage and submit a MultiTaskRunnable, which
 * also receives this repository, through a ClosingExecutor closed on return. The plain add first
 * skips any message whose identifier the gateway already holds. Add-or-update submits without that
 * check and with a different tag. Reads and removal query messages by the nested gateway.gatewayId
 * field.
 */
package com.bosch.de.tt.heathub.service.data.realm.repositories;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import app.tasks.MultiTaskRunnable;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.service.data.ServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.realm.mappers.RealmServiceMessageMapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class RealmServiceMessageRepository implements ServiceMessageRepository {
    public final Context applicationContext;

    public RealmServiceMessageRepository(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Save RealmServiceMessage to Realm
     */
    @Override
    public void addServiceMessage(ServiceMessage serviceMessage, Gateway gateway) {
        // The domain message is linked to its gateway before either Realm copy is made, so the
        // Realm message is built from a message that already points at the gateway.
        serviceMessage.setGateway(gateway);

        final RealmGateway parentGateway = new RealmGateway(gateway, applicationContext);

        // If service message already exist, discard it
        if (containsMessage(parentGateway, serviceMessage)) {
            return;
        }

        final RealmServiceMessage realmServiceMessage = new RealmServiceMessage(serviceMessage);

        try (ClosingExecutor executor = new ClosingExecutor()) {
            executor.submit(new MultiTaskRunnable(this, realmServiceMessage, parentGateway, gateway, 6));
        }
    }

    public static boolean containsMessage(RealmGateway parentGateway, ServiceMessage serviceMessage) {
        RealmList<RealmServiceMessage> serviceMessages = parentGateway.getServiceMessages();
        // Linear scan over the wrapped gateway's stored messages that stops at the first equal
        // identifier; an empty list returns false.
        for (RealmServiceMessage temp : serviceMessages) {
            if (temp.getIdentifier().equals(serviceMessage.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Save/Update RealmServiceMessage to Realm
     */

    @Override
    public void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway) {
        serviceMessage.setGateway(gateway);

        final RealmGateway parentGateway = new RealmGateway(gateway, applicationContext);

        final RealmServiceMessage realmServiceMessage = new RealmServiceMessage(serviceMessage);

        try (ClosingExecutor executor = new ClosingExecutor()) {
            // No duplicate check happens here, and the fourth argument is the domain message,
            // where addServiceMessage passes the gateway.
            executor.submit(new MultiTaskRunnable(this, realmServiceMessage, parentGateway, serviceMessage,7));
        }
    }

    @Override
    public List<ServiceMessage> getServiceMessages(Gateway gateway) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmServiceMessage> realmMessages =
                realm.where(RealmServiceMessage.class)
                        .equalTo("gateway.gatewayId", gateway.getGatewayId()).findAll();
        List<ServiceMessage> serviceMessages = new LinkedList<>();

        RealmServiceMessageMapper messageMapper = new RealmServiceMessageMapper();
        // Each mapped message gets the caller's gateway object set on it, so all results share
        // that one instance.
        for (RealmServiceMessage message: realmMessages) {
            ServiceMessage serviceMessage = messageMapper.fromTo(message);

            serviceMessage.setGateway(gateway);
            serviceMessages.add(serviceMessage);
        }
        realm.close();

        return serviceMessages;
    }

    @Override
    public void removeServiceMessages(Gateway gateway) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<RealmServiceMessage> serviceMessages = realm.where(RealmServiceMessage.class)
                .equalTo("gateway.gatewayId", gateway.getGatewayId()).findAll();

        // Messages are deleted one at a time by identifier through RealmUtils, not by clearing the
        // query results directly.
        for (RealmServiceMessage serviceMessage: serviceMessages) {
            RealmUtils.cascadeDelete(serviceMessage.getIdentifier(), "identifier", RealmServiceMessage.class);
        }
        realm.close();
        // Clears the service-message list on the domain gateway so the in-memory object matches
        // the emptied store.
        gateway.setServiceMessages(null);
    }
}
