/*
 * Wipes every object in the default Realm; the stored kind does not change what is deleted.
 */
package tasks;

import io.realm.Realm;

/**
 * Deletes everything in the default Realm in one transaction.
 */
public final class ClearStoreTask implements Runnable {
    public final int kind;

    public ClearStoreTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transactionRealm -> transactionRealm.deleteAll());
        } finally {
            // Closing in finally means the instance does not stay open when the transaction
            // throws.
            realm.close();
        }
    }
}
