/*
 * Stand-in for the Realm database (io.realm), which is not served as a plain library here: an
 * in-memory store with the members this app calls. Every instance works on the one store of the
 * process; transactions run at once on the calling thread.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;

public class Realm implements Closeable {

    static final InMemoryStore STORE = new InMemoryStore();

    private static RealmConfiguration defaultConfiguration;

    /**
     * Work done on the store as one unit.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * Does nothing, where Realm initialises its library with the context.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * @throws IllegalStateException when no default configuration was set, as Realm throws
     */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first.");
        }
        // Gives a new instance on every call, where Realm reuses a reference-counted instance per
        // thread.
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            // Nothing is rolled back. If the transaction throws, the changes it made stay, while
            // Realm cancels the write.
            transaction.execute(this);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        STORE.insertOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            STORE.insertOrUpdate(object);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        STORE.insertOrUpdate(object);
        return object;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        STORE.insertOrUpdate(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void deleteAll() {
        STORE.deleteAll();
    }

    /**
     * Every instance sees the one store, so there is never anything to catch up with.
     */
    public void refresh() {
    }

    @Override
    public void close() {
    }
}
