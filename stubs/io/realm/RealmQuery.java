/*
 * Stand-in for Realm's RealmQuery over the in-memory store: equality conditions on a field or on
 * a field of a linked object ("gateway.gatewayId").
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Takes only String values, so a field of another type never matches, unlike Realm's typed
     * overloads.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[] {fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.STORE.all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        // A copied snapshot, unlike Realm's results, which update as the store changes.
        return new RealmResults<>(found);
    }

    /**
     * @return the first object found, or null when there is none
     */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E object) {
        for (String[] condition : conditions) {
            if (!matches(object, condition[0].split("\\."), 0, condition[1])) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Object object, String[] path, int index, String value) {
        if (object == null) {
            return false;
        }
        Object field = InMemoryStore.read(object, path[index]);
        if (index == path.length - 1) {
            return Objects.equals(field, value);
        }
        if (field instanceof Iterable) {
            for (Object linked : (Iterable<?>) field) {
                if (matches(linked, path, index + 1, value)) {
                    return true;
                }
            }
            return false;
        }
        return matches(field, path, index + 1, value);
    }
}
