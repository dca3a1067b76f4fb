/*
 * Stand-in for Realm's DynamicRealmObject: a stored object read and written by field name.
 */
package io.realm;

public class DynamicRealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public String getString(String fieldName) {
        return (String) InMemoryStore.read(object, fieldName);
    }

    public void setString(String fieldName, String value) {
        InMemoryStore.write(object, fieldName, value);
    }
}
