/*
 * Lazily creates one process-wide registry that instantiates startup components listed in
 * application metadata and caches each created object by its class. discoverComponents scans a
 * metadata bundle for keys whose value equals a marker string resource. It loads those keys as
 * ComponentInitializer classes and initializes each one. initialize creates a component's
 * dependencies first, depth-first, then calls create with the application context and stores the
 * result, so each class is created at most once per registry. A set of classes still under
 * construction is passed through the recursion to detect dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.compat.CompatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the components declared in the manifest metadata, initializing the
 * dependencies of each component before the component itself.
 */
public final class ComponentRegistry {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * registry to other threads.
     */
    public static volatile ComponentRegistry instance;
    public static final Object lock = new Object();
    public final Context applicationContext;
    public final HashSet discoveredClasses;
    public final HashMap components;

    public ComponentRegistry(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold on to an activity.
        this.applicationContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.components = new HashMap();
    }

    /**
     * The context given by the first caller fixes the registry; contexts passed in later calls are
     * ignored.
     */
    public static ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new ComponentRegistry(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        String str = this.applicationContext.getString(2131689533);
        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            HashSet hashSet = new HashSet();
            for (String key : bundle.keySet()) {
                HashSet hashSet2 = this.discoveredClasses;
                try {
                    // Metadata entries whose value matches the marker string name component classes
                    if (str.equals(bundle.getString(key, null))) {
                        Class<?> componentClass = Class.forName(key);
                        // Classes whose value matches but which do not implement
                        // ComponentInitializer are skipped silently.
                        if (ComponentInitializer.class.isAssignableFrom(componentClass)) {
                            hashSet2.add(componentClass);
                        }
                    }
                } catch (ClassNotFoundException e2) {
                    // A listed class that cannot be loaded aborts discovery with a
                    // ComponentException.
                    throw new ComponentException(e2);
                }
            }
            // Every class discovered so far is initialized, including classes found by earlier
            // calls; classes already created are returned from the cache.
            for (Class<?> cls : (HashSet<Class<?>>) this.discoveredClasses) {
                initialize(cls, hashSet);
            }
        }
    }

    public final Object initialize(Class<?> cls, HashSet hashSet) {
        HashMap hashMap = this.components;
        boolean isTraceEnabled = CompatUtils.isTraceEnabled();
        try {
            if (isTraceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // The set holds the classes being created along the current dependency chain. Meeting
            // one of them again, as in A -> B -> A, means a cycle, and IllegalStateException is
            // thrown.
            if (!hashSet.contains(cls)) {
                if (!hashMap.containsKey(cls)) {
                    hashSet.add(cls);
                    try {
                        ComponentInitializer initializer = (ComponentInitializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List list = (List) initializer.dependencies();
                        if (!list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                Class<?> cls2 = (Class) it.next();
                                if (!hashMap.containsKey(cls2)) {
                                    // A cycle found here surfaces wrapped in ComponentException,
                                    // because the surrounding catch takes every Throwable.
                                    initialize(cls2, hashSet);
                                }
                            }
                        }
                        Object b = initializer.create(this.applicationContext);
                        // The class leaves the in-progress set only after create succeeds, and it
                        // is then cached.
                        hashSet.remove(cls);
                        hashMap.put(cls, b);
                        return b;
                    } catch (Throwable th) {
                        throw new ComponentException(th);
                    }
                }
                Object obj = hashMap.get(cls);
                return obj;
            }
            throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
        } finally {
            Trace.endSection();
        }
    }
}
