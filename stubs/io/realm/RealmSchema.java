/*
 * Stand-in for Realm's RealmSchema: the stored classes, by name.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * @return the class of that name, or null when the store has no such class
     */
    public RealmObjectSchema get(String className) {
        // Unlike Realm, a class with no stored objects counts as absent and gives null.
        if (!classes.containsKey(className) && !Realm.STORE.allOfClass(className).isEmpty()) {
            classes.put(className, new RealmObjectSchema(className));
        }
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
