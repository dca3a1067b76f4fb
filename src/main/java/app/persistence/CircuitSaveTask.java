/*
 * Runs one circuit save on the default Realm: run opens a Realm instance, hands the stored circuit
 * list, both gateway records and the domain circuit list to a CircuitSaveTransaction whose mode is
 * derived from this task's mode, and closes the instance on both the success and the failure path.
 * A RuntimeException from opening, executing or closing is logged and rethrown wrapped in
 * PersistenceException. Because run declares no checked exceptions, PersistenceException is
 * unchecked.
 */
package app.persistence;

import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class CircuitSaveTask implements Runnable {
  /**
   * Only 0 and 1 get their own branch; every other value takes the default branch.
   */
  public final int mode;
  public final RealmList circuits;
  public final RealmGateway realmGateway;
  public final Gateway gateway;
  public final List gatewayCircuits;

  public CircuitSaveTask(
      RealmList circuits, RealmGateway realmGateway, Gateway gateway, List gatewayCircuits, int mode) {
    this.mode = mode;
    this.circuits = circuits;
    this.realmGateway = realmGateway;
    this.gateway = gateway;
    this.gatewayCircuits = gatewayCircuits;
  }

  // Task mode 0 runs transaction mode 0, task mode 1 runs transaction mode 2, any other runs mode 1.
  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        // The fields are copied to locals, and the transaction receives these same references.
        RealmList circuits = this.circuits;
        RealmGateway realmGateway = this.realmGateway;
        Gateway gateway = this.gateway;
        List gatewayCircuits = this.gatewayCircuits;
        try {
          // Opening the instance sits inside the outer try, so a RuntimeException from
          // getDefaultInstance is also wrapped in PersistenceException.
          Realm realm = Realm.getDefaultInstance();

          try {
            CircuitSaveTransaction transaction =
                new CircuitSaveTransaction(circuits, realmGateway, gateway, gatewayCircuits, 0);
            // executeTransaction runs the transaction's execute inside a write transaction and
            // cancels the write if execute throws, before the exception reaches the catch below.
            realm.executeTransaction(transaction);
          } catch (Throwable e) {
            // The instance is closed before rethrowing so that a failed write does not leave it
            // open. A failure in close is attached as suppressed, so the original cause stays
            // primary.
            if (realm != null) {
              try {
                realm.close();
              } catch (Throwable closeError) {
                e.addSuppressed(closeError);
              }
            }
            // Only unchecked throwables can reach this rethrow. A RuntimeException goes on to the
            // outer catch and is wrapped, while an Error passes out of run unwrapped.
            throw e;
          }
          realm.close();
          return;
        } catch (RuntimeException e) {
          Log.e(
              "RealmCircuitRepository",
              "An error occurred during the heating circuit saving");
          throw new PersistenceException(
              "An error occurred during the heating circuit saving", e);
        }
      }
      case 1: {
        RealmList circuits = this.circuits;
        RealmGateway realmGateway = this.realmGateway;
        Gateway gateway = this.gateway;
        List gatewayCircuits = this.gatewayCircuits;
        try {
          Realm realm = Realm.getDefaultInstance();

          try {
            CircuitSaveTransaction transaction =
                new CircuitSaveTransaction(circuits, realmGateway, gateway, gatewayCircuits, 2);
            realm.executeTransaction(transaction);
          } catch (Throwable e) {
            if (realm != null) {
              try {
                realm.close();
              } catch (Throwable closeError) {
                e.addSuppressed(closeError);
              }
            }
            throw e;
          }
          realm.close();
          return;
        } catch (RuntimeException e) {
          Log.e(
              "RealmCircuitRepository",
              "An error occurred during the heating circuit saving");
          throw new PersistenceException(
              "An error occurred during the heating circuit saving", e);
        }
      }
      default: {
        RealmList circuits = this.circuits;
        RealmGateway realmGateway = this.realmGateway;
        Gateway gateway = this.gateway;
        List gatewayCircuits = this.gatewayCircuits;
        try {
          Realm realm = Realm.getDefaultInstance();

          try {
            CircuitSaveTransaction transaction =
                new CircuitSaveTransaction(circuits, realmGateway, gateway, gatewayCircuits, 1);
            realm.executeTransaction(transaction);
          } catch (Throwable e) {
            if (realm != null) {
              try {
                realm.close();
              } catch (Throwable closeError) {
                e.addSuppressed(closeError);
              }
            }
            throw e;
          }
          realm.close();
          return;
        } catch (RuntimeException e) {
          Log.e(
              "RealmCircuitRepository",
              "An error occurred during the dhw circuit saving");
          throw new PersistenceException(
              "An error occurred during the dhw circuit saving", e);
        }
      }
    }
  }
}
