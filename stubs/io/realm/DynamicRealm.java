/*
 * Stand-in for Realm's DynamicRealm: the store seen through class and field names.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
