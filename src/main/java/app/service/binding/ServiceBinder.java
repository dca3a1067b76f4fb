/*
 * Binds and unbinds Android services through a process-wide singleton that records each
 * ServiceConnection it binds in a concurrent map. Binding skips a target package flagged as
 * stopped, records the connection, calls the platform bind, and drops the record again if binding
 * failed. ConnectionManager instances bypass the map on both paths. Unbinding uses the map to
 * choose the platform call, removes the record even when that call throws, and swallows the
 * exceptions the platform raises for unknown connections.
 */
package app.service.binding;

import app.serviceclient.ConnectionManager;
import app.serviceclient.ObjectValidator;

import app.compat.PackageInfoProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder {

    /**
     * Each connection maps to itself; an entry means this binder bound it and has not yet unbound
     * it.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public static volatile ServiceBinder instance;

    public static final Object lock = new Object();

    /**
     * Double-checked locking: the volatile field publishes the built instance to other threads,
     * and the second null check under the lock stops two threads from each creating one.
     */
    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        final ServiceBinder binder = instance;
        ObjectValidator.checkNotNull(binder);
        return binder;
    }

    public final boolean bindService(final Context context,
                                     final Intent service,
                                     final ServiceConnection conn, final int flags) {
        // Uses the caller's class name as identity and passes no executor, so the pre-Q
        // three-argument bind is always taken.
        return bindServiceWithExecutor(context, context.getClass().getName(), service, conn, flags, null);
    }

    public final void unbindService(final Context context, final ServiceConnection conn) {
        // ConnectionManager connections and ones this binder never recorded go straight to the
        // platform.
        if (!(conn instanceof ConnectionManager) &&
                connections.containsKey(conn)) {
            try {
                final ServiceConnection serviceConnection = connections.get(conn);
                try {
                    context.unbindService(serviceConnection);
                } catch (final IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {}
            } finally {
                // Removal sits in finally so the record is dropped even if unbinding throws
                // something not caught above.
                connections.remove(conn);
            }
        } else {
            try {
                context.unbindService(conn);
            } catch (final IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {}
        }
    }

    public final boolean bindServiceWithExecutor(final Context context, final String identityName,
                                                 final Intent service, final ServiceConnection conn,
                                                 final int flags, final Executor executor) {
        boolean result = false;
        final ComponentName componentName = service.getComponent();
        // Intents without an explicit component skip the stopped-package check.
        if (componentName != null) {
            final String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found is not treated as stopped, and binding goes ahead.
            try {
                // Do not bind to a package that is in the stopped state
                if ((PackageInfoProvider.getInstance(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    return result;
                }
            } catch (final PackageManager.NameNotFoundException ignored) {}
        }
        if (!(conn instanceof ConnectionManager)) {
            // putIfAbsent leaves an earlier mapping in place, so binding the same connection again
            // keeps a single entry.
            final ServiceConnection existing = connections.putIfAbsent(conn, conn);
            if (existing != null &&
                    conn != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, identityName, service.getAction());
            }
            try {
                // The executor overload exists only from API 29 (Q); on older devices, or with a
                // null executor, the executor is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                    result = context.bindService(service, flags, executor, conn);
                } else {
                    result = context.bindService(service, conn, flags);
                }
            } finally {
                // The entry is dropped only when the bind returned false or threw, since result is
                // still false in that case.
                if (!result) {
                    connections.remove(conn, conn);
                }
            }
        } else {
            // These connections are bound the same way but never recorded, matching
            // unbindService's direct path for them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                result = context.bindService(service, flags, executor, conn);
            } else {
                result = context.bindService(service, conn, flags);
            }
        }
        return result;
    }
}
