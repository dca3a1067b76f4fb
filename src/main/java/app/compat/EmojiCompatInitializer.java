/*
 * Holds a Context and uses it for package-manager lookups, for checking whether a binder caller is
 * an instant app, and for wiring a ProviderRegistry of providers. create starts the initializer's
 * work on a single background thread. Both buildComponent and the lookups read the context field,
 * which each constructor except the no-argument one sets.
 */
package app.compat;

import app.config.ConfigFlagHolder;
import app.controller.UiTaskRunnable;
import app.core.Dispatcher;
import app.core2.CounterHolder;
import app.initialization.InitCallback;
import app.initialization.Initializer;
import app.initialization.NamedThreadFactory;
import app.instant.InstantAppSupport;
import app.serviceclient.ObjectValidator;
import app.tasks.HolidayConfigCallback;
import app.wiring.ComposedProvider;
import app.wiring.CompositeProvider;
import app.wiring.ContextProvider;
import app.wiring.ContextSupplier;
import app.wiring.FactoryProvider;
import app.wiring.LazyHolder;
import app.wiring.ParamHolder;
import app.wiring.ProviderHelper;
import app.wiring.ProviderRegistry;
import app.wiring.ProviderSet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ConstantConditions")
public final class EmojiCompatInitializer implements Initializer {
    /**
     * Set by the constructors; it stays null after the no-argument constructor, in which case
     * buildComponent throws IllegalStateException.
     */
    public Context context;

    /**
     * Type 1 stores the application context, type 2 does the same after validating both contexts
     * with ObjectValidator, and any other type stores the given context as is.
     */
    public EmojiCompatInitializer(Context context, int type) {
        switch (type) {
            case 1:
                this.context = context.getApplicationContext();
                break;

            case 2:
                ObjectValidator.checkNotNull(context);
                final Context applicationContext = context.getApplicationContext();
                ObjectValidator.checkNotNull(applicationContext);
                this.context = applicationContext;
                break;

            default:
                this.context = context;
                break;
        }
    }

    /**
     * Arguments are passed in reverse order to PackageManager: flags come first here, package name
     * first there. The same holds for getPackageInfo2.
     */
    public ApplicationInfo getApplicationInfo2(int flags, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, flags);
    }

    public PackageInfo getPackageInfo2(int flags, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, flags);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void create(InitCallback initCallback) {
        final NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // The pool has zero core threads, at most one thread and an unbounded deque, so tasks run
        // one at a time in order on a thread created on demand.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);

        // With a 15-second keep-alive, the worker thread ends after 15 idle seconds, so the
        // executor holds no thread when unused.
        executor.allowCoreThreadTimeOut(true);

        // The runnable receives this initializer, the callback and the executor itself, and runs
        // on that executor.
        final Runnable runnable = new UiTaskRunnable(this, initCallback, executor, 2);
        executor.execute(runnable);
    }

    /**
     * Builds the provider graph in dependency order: the context provider comes first because the
     * factory, lazy holders, dispatcher and config callback all take it.
     */
    public ProviderRegistry buildComponent() {
        if (this.context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            final ProviderRegistry registry = new ProviderRegistry();
            registry.supplier = ProviderHelper.doubleCheck(ContextSupplier.instance);

            registry.context = new ContextProvider(context, 4);
            registry.factory = ProviderHelper.doubleCheck(new ComposedProvider(11, registry.context, new FactoryProvider(registry.context, 29)));
            registry.lazy = new LazyHolder(registry.context, 1);

            // The dispatcher receives both lazy holders, and the later holders take it in several
            // argument slots.
            registry.dispatcher = ProviderHelper.doubleCheck(new Dispatcher(2, registry.lazy, ProviderHelper.doubleCheck(new LazyHolder(registry.context, 0))));

            final HolidayConfigCallback configCallback = new HolidayConfigCallback(registry.context, registry.dispatcher, new ParamHolder(1), 0);

            CounterHolder counterHolder = new CounterHolder(registry.supplier, registry.factory, configCallback, registry.dispatcher, registry.dispatcher, 1);
            final ProviderSet providerSet = new ProviderSet(registry.context, registry.factory, registry.dispatcher, configCallback, registry.supplier, registry.dispatcher, registry.dispatcher, 1);
            final ConfigFlagHolder configFlagHolder = new ConfigFlagHolder(registry.supplier, registry.dispatcher, configCallback, registry.dispatcher, 5);

            // The composite component is built last, from the counter, provider-set and
            // config-flag holders created above.
            registry.component = ProviderHelper.doubleCheck(new CompositeProvider(counterHolder, providerSet, configFlagHolder, 5));
            return registry;
        }
    }

    // Checks whether the calling process is an instant app.
    public boolean isCallerInstantApp() {
        // Returns false when the caller cannot be resolved to a package name.
        final Context context2 = this.context;
        boolean result = false;

        // When the calling uid is this process's own uid, the cached check of this app applies;
        // otherwise the caller's package is looked up by uid.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            result = CompatUtils.isInstantApp2(context2);
        } else {
            if (InstantAppSupport.isAvailable()) {
                PackageManager pm = context2.getPackageManager();

                int uid = Binder.getCallingUid();
                String nameForUid = pm.getNameForUid(uid);

                // An unknown uid has no package name, so the result stays false.
                if (nameForUid != null) {
                    result = context2.getPackageManager().isInstantApp(nameForUid);
                }
            }
        }
        return result;
    }

    /**
     * Leaves context null; buildComponent throws until a context is supplied.
     */
    public EmojiCompatInitializer() {}
}
