/*
 * Stand-in for Realm's RealmObjectSchema: a stored class. Fields of stored objects are those of
 * their Java class, so adding one only records it; transform changes the stored objects.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    /**
     * A change made to each stored object of a class.
     */
    public interface Function {
        void apply(DynamicRealmObject object);
    }

    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // The attributes are ignored, so PRIMARY_KEY sets no primary key as it does in Realm.
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject object : Realm.STORE.allOfClass(className)) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}
