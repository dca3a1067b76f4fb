/*
 * Realm write step that converts a domain Gateway into a new RealmGateway, using the repository's
 * application context, and copies it into the Realm passed to execute. It must run inside a write
 * transaction, which GatewaySaveTask supplies through executeTransaction.
 */
package app.persistence;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmGatewayRepository;

import io.realm.Realm;

public final class GatewayTransaction implements Realm.Transaction {
  public final int mode;
  public final RealmGatewayRepository repository;
  public final Gateway gateway;

  public GatewayTransaction(RealmGatewayRepository repository, Gateway gateway, int mode) {
    this.mode = mode;
    this.repository = repository;
    this.gateway = gateway;
  }

  // Mode 0 copies or updates the gateway, any other mode copies it as a new object.
  @Override
  public final void execute(Realm realm) {
    switch (this.mode) {
      case 0: {
        Context context = this.repository.applicationContext;
        Gateway gateway = this.gateway;
        // copyToRealmOrUpdate overwrites the row that holds the same primary key, so saving one
        // gateway twice keeps a single row.
        realm.copyToRealmOrUpdate(new RealmGateway(gateway, context));
        return;
      }
      default: {
        Context context = this.repository.applicationContext;
        Gateway gateway = this.gateway;
        // copyToRealm always writes a new object and does no lookup for an existing row.
        realm.copyToRealm(new RealmGateway(gateway, context));
        return;
      }
    }
  }
}
