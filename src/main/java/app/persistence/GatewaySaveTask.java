/*
 * Saves a domain Gateway to the default Realm on whatever thread runs it. run opens an instance,
 * executes a GatewayTransaction built from the repository and the gateway, and closes the instance
 * on both paths. Mode 0 asks the transaction to create or update; any other mode asks it for a
 * plain copy. A RuntimeException is logged with its stack trace and rethrown as
 * PersistenceException, and the message says save or insert to match the mode.
 */
package app.persistence;

import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmGatewayRepository;

import io.realm.Realm;

public final class GatewaySaveTask implements Runnable {
  /**
   * 0 selects the save path and any other value the insert path; these are passed to
   * GatewayTransaction as 0 and 1.
   */
  public final int mode;
  public final RealmGatewayRepository repository;
  public final Gateway gateway;

  public GatewaySaveTask(RealmGatewayRepository repository, Gateway gateway, int mode) {
    this.mode = mode;
    this.repository = repository;
    this.gateway = gateway;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        RealmGatewayRepository repository = this.repository;
        Gateway gateway = this.gateway;
        try {
          Realm realm = Realm.getDefaultInstance();

          try {
            // The repository is passed so that the transaction can read its application context
            // when building the RealmGateway.
            GatewayTransaction transaction = new GatewayTransaction(repository, gateway, 0);
            realm.executeTransaction(transaction);
          } catch (Throwable e) {
            if (realm != null) {
              try {
                realm.close();
              } catch (Throwable closeError) {
                e.addSuppressed(closeError);
              }
            }
            // An Error passes through here unwrapped; only a RuntimeException is turned into
            // PersistenceException below.
            throw e;
          }
          // A RuntimeException thrown by this close is caught below as well, even though the write
          // has already committed.
          realm.close();
          return;
        } catch (RuntimeException e) {
          Log.e("RealmGatewayRepository", "An error occurred during the gateway save", e);
          throw new PersistenceException(
              "An error occurred during the gateway save", e);
        }
      }
      default: {
        RealmGatewayRepository repository = this.repository;
        Gateway gateway = this.gateway;
        try {
          Realm realm = Realm.getDefaultInstance();

          try {
            // This branch uses the same open, execute and close sequence as the save path; only
            // the transaction mode and the log text differ.
            GatewayTransaction transaction = new GatewayTransaction(repository, gateway, 1);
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
          Log.e("RealmGatewayRepository", "An error occurred during the gateway insert", e);
          throw new PersistenceException(
              "An error occurred during the gateway insert", e);
        }
      }
    }
  }
}
