/*
 * The process-wide store behind this folder's Realm stand-in: stored objects by class and primary
 * key. Storing an object stores the objects it links to; @LinkingObjects fields are kept filled.
 */
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InMemoryStore {

    private final Map<Class<?>, Map<Object, RealmObject>> objects = new LinkedHashMap<>();

    synchronized void insertOrUpdate(RealmObject object) {
        put(object, new IdentityHashMap<>());
        relink();
    }

    synchronized void delete(RealmObject object) {
        Map<Object, RealmObject> ofClass = objects.get(object.getClass());
        if (ofClass != null) {
            ofClass.values().removeIf(stored -> stored == object);
        }
        relink();
    }

    synchronized void deleteAll() {
        objects.clear();
    }

    synchronized boolean contains(RealmObject object) {
        Map<Object, RealmObject> ofClass = objects.get(object.getClass());
        return ofClass != null && ofClass.containsValue(object);
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> clazz) {
        Map<Object, RealmObject> ofClass = objects.get(clazz);
        return ofClass == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) ofClass.values());
    }

    synchronized List<RealmObject> allOfClass(String simpleName) {
        List<RealmObject> found = new ArrayList<>();
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> entry : objects.entrySet()) {
            if (entry.getKey().getSimpleName().equals(simpleName)) {
                found.addAll(entry.getValue().values());
            }
        }
        return found;
    }

    private void put(RealmObject object, Map<Object, Boolean> visited) {
        if (visited.put(object, Boolean.TRUE) != null) {
            return;
        }
        // An object without a @PrimaryKey field is keyed by the object itself.
        Object key = object;
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = value;
            } else if (value instanceof RealmObject && !field.isAnnotationPresent(LinkingObjects.class)) {
                put((RealmObject) value, visited);
            } else if (value instanceof RealmList) {
                for (Object linked : (RealmList<?>) value) {
                    if (linked instanceof RealmObject) {
                        put((RealmObject) linked, visited);
                    }
                }
            }
        }
        // Stores the caller's own instance, whereas Realm keeps a managed copy and leaves the
        // object passed in unmanaged.
        objects.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(key, object);
    }

    /**
     * Fills every @LinkingObjects field with the stored objects whose named field links to its
     * owner.
     */
    private void relink() {
        for (Map<Object, RealmObject> ofClass : objects.values()) {
            for (RealmObject owner : ofClass.values()) {
                for (Field field : fields(owner.getClass())) {
                    LinkingObjects link = field.getAnnotation(LinkingObjects.class);
                    if (link != null) {
                        Class<?> source = (Class<?>) ((ParameterizedType) field.getGenericType())
                                .getActualTypeArguments()[0];
                        List<Object> linking = new ArrayList<>();
                        for (Object candidate : all(source)) {
                            Object target = read(candidate, link.value());
                            if (target == owner || target instanceof Collection
                                    && ((Collection<?>) target).stream().anyMatch(o -> o == owner)) {
                                linking.add(candidate);
                            }
                        }
                        // Unlike Realm's live backlinks, these lists are filled only after
                        // insertOrUpdate or delete. They are not filled after deleteAll or when a
                        // field changes.
                        write(owner, field, new RealmResults<>(linking));
                    }
                }
            }
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return read(object, field);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object object, String name, Object value) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                write(object, field, value);
                return;
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
