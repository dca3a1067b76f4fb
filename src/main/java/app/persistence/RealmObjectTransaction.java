/*
 * Realm write step that either upserts or deletes one RealmObject, chosen by mode: 0 upserts and
 * anything else deletes. It must run inside a write transaction.
 */
package app.persistence;

import io.realm.Realm;
import io.realm.RealmObject;

public final class RealmObjectTransaction implements Realm.Transaction {
  public final int mode;
  public final RealmObject realmObject;

  public RealmObjectTransaction(RealmObject realmObject, int mode) {
    this.mode = mode;
    this.realmObject = realmObject;
  }

  // Mode 0 inserts or updates the object, any other mode deletes it.
  @Override
  public final void execute(Realm realm) {
    switch (this.mode) {
      case 0:
        realm.insertOrUpdate(this.realmObject);
        return;
      default:
        // deleteFromRealm works only on a managed object; an unmanaged object makes it throw.
        this.realmObject.deleteFromRealm();
        return;
    }
  }
}
