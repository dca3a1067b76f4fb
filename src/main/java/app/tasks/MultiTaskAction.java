/*
 * A Realm transaction body that upserts one service message and keeps its gateway's message list
 * to one entry per identifier. Realm runs execute inside a transaction, so the message write, the
 * list change and the gateway write commit together. The last step reads the gateway's messages
 * back from the repository into the domain gateway, so the in-memory model follows the writes just
 * made.
 */
package app.tasks;

import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmServiceMessageRepository;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Stores a service message, replacing the one with the same identifier, links it from its
 * gateway, and gives the domain gateway the stored list back.
 */
public final class MultiTaskAction implements Realm.Transaction {

    private final RealmServiceMessageRepository repository;
    private final RealmServiceMessage message;
    private final RealmGateway realmGateway;
    private final ServiceMessage serviceMessage;

    public MultiTaskAction(RealmServiceMessageRepository repository, RealmServiceMessage message,
            RealmGateway realmGateway, ServiceMessage serviceMessage) {
        this.repository = repository;
        this.message = message;
        this.realmGateway = realmGateway;
        this.serviceMessage = serviceMessage;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(message);
        RealmList<RealmServiceMessage> messages = realmGateway.getServiceMessages();
        // Every entry with the same identifier is removed before the add, so no duplicates build
        // up, and the new message ends up last in the list.
        messages.removeIf(stored -> stored.getIdentifier().equals(message.getIdentifier()));
        messages.add(message);
        realm.copyToRealmOrUpdate(realmGateway);
        // This comes after both writes, so the list read back follows them.
        serviceMessage.getGateway().setServiceMessages(repository.getServiceMessages(serviceMessage.getGateway()));
    }
}
