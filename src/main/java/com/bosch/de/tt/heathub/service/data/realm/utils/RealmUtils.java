package com.bosch.de.tt.heathub.service.data.realm.utils;

import app.tasks.MultiTaskRunnable;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements several methods to cascade deleting Realm objects.
 *
 */
public class RealmUtils {

    /**
     * This method checks whether an object is owned by the provided Realm object.
     * @param object to check
     * @param owner Realm object to check against
     * @return true if not owned by other Realm objects. false otherwise
     */
    public static boolean isOwnedOnlyBy(Object object, RealmObject owner) {
        // Anything that is not a RealmObject yields false, including null and lists.
        // collectRelatedObjects relies on this so that lists fall through to its List branch.
        if (object instanceof RealmObject) {
            RealmObject realmObject = (RealmObject) object;

            // Iterate over each declared method
            for (Method method : realmObject.getClass().getDeclaredMethods()) {
                try {
                    // Declared methods include private ones, so access is opened before invoke to
                    // avoid IllegalAccessException.
                    method.setAccessible(true);
                    // Check the methods returning RealmResults
                    if (method.getReturnType() == RealmResults.class) {
                        // The method is invoked without arguments, so every method returning
                        // RealmResults is expected to take no parameters.
                        RealmResults result = (RealmResults) method.invoke(realmObject);

                        // Skip if there are no elements
                        if (result == null) {
                            continue;
                        }

                        // If there is more than one element or this element is owned
                        // by a different object than the current element is owned by, return false
                        if (result.size() > 1 || (result.size() == 1 && !result.first().equals(owner))) {
                            return false;
                        }
                    }
                } catch (IllegalAccessException e) {
                    // A method that cannot be called is logged and skipped, so it does not count
                    // against ownership.
                    Log.e("RealmUtils", "Can't access method : " + method.getName());
                } catch (InvocationTargetException e) {
                    Log.e("RealmUtils", "Can't invoke method : " + method.getName());
                }
            }
            // Reached when no result set named another owner, including objects that have no
            // RealmResults methods at all.
            return true;
        }
        return false;
    }

    /**
     * This method checks if a method is a Realm getter.
     * This means that the name starts with realmGet, no parameters have to be passed and the return type may not be void.
     * @param method to check
     * @return true if Realm getter. false otherwise
     */
    public static boolean isRealmGetter(Method method) {
        // Matches only parameterless, value-returning methods whose names start with realmGet, so
        // setters and other helpers are skipped.
        return method.getName().startsWith("realmGet")
                && method.getParameterTypes().length == 0
                && !void.class.equals(method.getReturnType());
    }

    /**
     * This method iterates over the provided Realm object and collects the related Realm objects
     * This means that Realm objects that are owned by more than one object are not collected.
     * @param realmObject to search for related Realm objects
     * @param relatedRealmObjects list of collected objects
     */
    public static void collectRelatedObjects(RealmObject realmObject, LinkedList<RealmObject> relatedRealmObjects) {
        // Iterate over each function with realmGet... functionality
        for (Method method : realmObject.getClass().getDeclaredMethods()) {
            try {
                method.setAccessible(true);
                if (isRealmGetter(method)) {

                    // Skip if function has no response
                    final Object object = method.invoke(realmObject);
                    if (object == null) {
                        continue;
                    }

                    // A single RealmObject owned only by realmObject is added directly. A list is
                    // not a RealmObject, so it fails this check and goes to the branch below.
                    if (isOwnedOnlyBy(object, realmObject)) {
                        // If our object is not owned by another object, add it to the list
                        relatedRealmObjects.add((RealmObject) object);
                    } else if (object instanceof List) {
                        // If the object is a list, collect each object (if it's not owned by other objects)
                        final List clazzObject = (List) object;
                        final int deviceCount = clazzObject.size();
                        for (int index = 0; index < deviceCount; index++) {
                            // Every list element is cast to RealmObject; any other element type
                            // throws ClassCastException, which these catch blocks do not handle.
                            RealmObject device = (RealmObject) clazzObject.get(index);
                            // If a 'child' object is owned by another object, don't collect it
                            if (isOwnedOnlyBy(device, realmObject)) {
                                // List elements already collected are not added a second time.
                                if (!relatedRealmObjects.contains(device)) {
                                    relatedRealmObjects.add(device);
                                }
                            }
                        }

                    }
                }
            } catch (IllegalAccessException e) {
                Log.e("RealmUtils", "Can't access method : " + method.getName());
            } catch (InvocationTargetException e) {
                Log.e("RealmUtils", "Can't invoke method : " + method.getName());
            }
        }
    }

    /**
     * This method finds and deletes all related objects of the current object
     * @param id of the Realm object to delete
     * @param primaryKeyFieldName primary key field name
     * @param rootClass Class of the base object
     */
    public static void cascadeDelete(final String id, String primaryKeyFieldName, Class<? extends RealmObject> rootClass) {
        // Collect all related objects and pass that to the custom thread pool for processing the delete
        LinkedList<String> results = new LinkedList<>();
        // The root id is the first entry in the list of ids handed to the task.
        results.add(id);
        LinkedList<RealmObject> allObjects = new LinkedList<>();

        // Blocking call! Closing the pool waits for the submitted task to finish
        try (ClosingExecutor taskPool = new ClosingExecutor()) {
            taskPool.submit(
                    new MultiTaskRunnable(results, rootClass, primaryKeyFieldName, allObjects, 8));
        }
    }
}
