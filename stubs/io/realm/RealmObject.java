/*
 * Stand-in for Realm's RealmObject, the base of stored model classes, over the in-memory store of
 * this folder's Realm.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store.
     */
    public final void deleteFromRealm() {
        Realm.STORE.delete(this);
    }

    /**
     * Whether this object is stored and has not been deleted.
     */
    public final boolean isValid() {
        // Unlike Realm, where unmanaged objects count as valid, an object that was never stored is
        // invalid here.
        return Realm.STORE.contains(this);
    }
}
