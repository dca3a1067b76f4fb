/*
 * Realm write step that stores one circuit list and links it to a gateway. The list is upserted,
 * set on the RealmGateway, and the gateway is upserted; only then is the domain Gateway given its
 * matching circuit list. It must run inside a write transaction, which CircuitSaveTask supplies
 * through executeTransaction.
 */
package app.persistence;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class CircuitSaveTransaction implements Realm.Transaction {
  public final int mode;
  public final RealmList circuits;
  public final RealmGateway realmGateway;
  public final Gateway gateway;
  public final List gatewayCircuits;

  public CircuitSaveTransaction(
      RealmList circuits, RealmGateway realmGateway, Gateway gateway, List gatewayCircuits, int mode) {
    this.mode = mode;
    this.circuits = circuits;
    this.realmGateway = realmGateway;
    this.gateway = gateway;
    this.gatewayCircuits = gatewayCircuits;
  }

  // Mode 0 stores solar circuits, mode 1 dhw circuits, any other mode heating circuits.
  @Override
  public final void execute(Realm realm) {
    switch (this.mode) {
      case 0: {
        RealmList circuits = this.circuits;
        // The circuits are written before the gateway that references them is written.
        realm.insertOrUpdate(circuits);
        RealmGateway realmGateway = this.realmGateway;
        realmGateway.setSolarCircuits(circuits);
        realm.insertOrUpdate(realmGateway);
        // The domain Gateway is changed only after both Realm writes return. If either write
        // throws, the model keeps its old solar list while the caller's executeTransaction cancels
        // the write.
        this.gateway.setSolarCircuits(this.gatewayCircuits);
        return;
      }
      case 1: {
        RealmList circuits = this.circuits;
        realm.insertOrUpdate(circuits);
        RealmGateway realmGateway = this.realmGateway;
        realmGateway.setDhwCircuits(circuits);
        realm.insertOrUpdate(realmGateway);
        // The same ordering applies here: the model's dhw list changes only after both writes
        // succeed.
        this.gateway.setDhwCircuits(this.gatewayCircuits);
        return;
      }
      default: {
        RealmList circuits = this.circuits;
        realm.insertOrUpdate(circuits);
        RealmGateway realmGateway = this.realmGateway;
        realmGateway.setHeatingCircuits(circuits);
        realm.insertOrUpdate(realmGateway);
        this.gateway.setHeatingCircuits(this.gatewayCircuits);
        return;
      }
    }
  }
}
