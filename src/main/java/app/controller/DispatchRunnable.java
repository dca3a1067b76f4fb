package app.controller;

import app.core2.CounterHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import androidx.lifecycle.F_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.x_2;

import component.DeferredRunnable;
import component.ReportingTask;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.mvc.program.EditWeekdayController;
import com.bosch.de.tt.heathub.mvc.rooted.RootedDeviceController;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.DeviceUtil;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.journeyapps.barcodescanner.BarcodeView;

import common.ResultHandler;

import emoji.FontMetadataLoader;

import exec.TaskExecutor;

import holder.ActionRelay;
import holder.ConfigFlagHolder;

import font.FontFileEntry;

import mapping.BufferUtils;

import metadata.MetadataReader;

import recreate.ActivityRestarter;
import recreate.RecreationCallbacks;

import app.wrap.TaggedDelegate;

import app.persistence.RealmObjectTransaction;

import slider.DialListener;

import scan.PendingState;
import scan.PendingStateHolder;

import scanner.BarcodeViewUpdater;

import serialize.KeySerializer;

import store.KeyValueSet;
import store.KeyValueStore;

import binding.StoreTarget;

import tasks.PairedTask;

import work.WorkQueue;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several actions on its target, chosen by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in run(); any value above 17 runs the splash-screen branch, so target
     * must match the class cast for that kind.
     */
    public DispatchRunnable(Object target, int index) {
        this.kind = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((TemperatureLevelController) this.target).showSetFailedDialog(null);
                return;
            case 1: {
                ConfigFlagHolder configFlagHolder = (ConfigFlagHolder) this.target;
                WorkQueue workSource = (WorkQueue) configFlagHolder.workQueue;
                DispatchAction action = new DispatchAction(configFlagHolder, 5);
                ((TaskExecutor) workSource).submit(action);
                return;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler mAndroidXMainHandler = ActivityRestarter.mainHandler;
                    Method activityResumed = ActivityRestarter.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly; older levels may go
                    // through the reflective relaunch path first.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // The reflective path needs a stop method, and on API 26 and 27 it also
                        // needs the relaunch method; otherwise only a plain recreate is done.
                        if ((sdkInt != 26 && sdkInt != 27 || activityResumed != null)
                                && (ActivityRestarter.stopMethod != null || ActivityRestarter.stopMethodLegacy != null)) {
                            try {
                                Object invocationTarget2 = ActivityRestarter.tokenField.get(activity);
                                if (invocationTarget2 != null) {
                                    Object activityClientRecord = ActivityRestarter.threadField.get(activity);
                                    if (activityClientRecord != null) {
                                        Application application = activity.getApplication();
                                        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                        // Callbacks are registered before the relaunch and are
                                        // posted for removal in the finally block, so the removal
                                        // runs even if the invocation throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        mAndroidXMainHandler.post(new PairedTask(3, callbacks, invocationTarget2));
                                        boolean makeLaunchIntent = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (makeLaunchIntent) {
                                                // Only API 26 and 27 call the relaunch method
                                                // reflectively; the nine arguments must match that
                                                // method's parameter list.
                                                activityResumed.invoke(activityClientRecord, new Object[]{invocationTarget2, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mAndroidXMainHandler.post(new PairedTask(4, application, callbacks));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable th) {
                                // falls back to a plain recreate below
                            }
                        }
                        // Reached when the reflective path is unavailable, a looked-up field is
                        // null, or any step throws.
                        activity.recreate();
                    }
                }
                return;
            }
            case 3:
                // nothing to do for this kind
                return;
            case 4: {
                KeySerializer listener = (KeySerializer) this.target;
                ((AtomicReference) listener.pendingTask).set(null);
                Map cacheCopy = null;
                synchronized (listener) {
                    // Only a marked set is written; the mark is cleared but the same set is kept,
                    // so unchanged keys cause no store write.
                    if (((AtomicMarkableReference) listener.markedKeys).isMarked()) {
                        cacheCopy = ((KeyValueSet) ((AtomicMarkableReference) listener.markedKeys).getReference()).toMap();
                        AtomicMarkableReference markedKeys = (AtomicMarkableReference) listener.markedKeys;
                        markedKeys.set((KeyValueSet) markedKeys.getReference(), false);
                    }
                }
                // The write happens outside the monitor, so store I/O does not block threads that
                // mark keys on the same listener.
                if (cacheCopy != null) {
                    StoreTarget cache = (StoreTarget) listener.owner;
                    ((KeyValueStore) cache.store).writeKeys((String) cache.name, cacheCopy, listener.internal);
                }
                return;
            }
            case 5: {
                DialSlider dial = (DialSlider) this.target;
                Reference listenerRef = dial.listenerRef;
                if (listenerRef != null) {
                    DialListener dialListener = (DialListener) listenerRef.get();
                    if (dialListener != null) {
                        // The listener is held through a Reference and may already be cleared; the
                        // dial is invalidated either way.
                        dialListener.currentTimeChanged(dial, dial.currentTime, dial.getCurrentTimeSegment());
                    }
                }
                dial.invalidate();
                return;
            }
            case 6: {
                RealmObject realmObject = (RealmObject) this.target;
                try {
                    // The realm is closed on both success and failure; a failure while closing is
                    // added as suppressed to the original error.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.executeTransaction(new RealmObjectTransaction(realmObject, 0));
                    } catch (Throwable th2) {
                        if (realm != null) {
                            try {
                                realm.close();
                            } catch (Throwable th22) {
                                th2.addSuppressed(th22);
                            }
                        }
                        throw th2;
                    }
                    realm.close();
                    return;
                } catch (RuntimeException re) {
                    Log.e("RealmCircuitRepository", "An error occurred during the circuit saving");
                    throw new PersistenceException("An error occurred during the heating circuit saving", re);
                }
            }
            case 7:
                BarcodeViewUpdater.update((BarcodeView) ((TaggedDelegate) this.target).delegate);
                return;
            case 8: {
                PendingState uiState = ((PendingStateHolder) this.target).state;
                // pending is cleared before apply() so the applied state no longer counts as
                // pending.
                uiState.pending = false;
                uiState.apply();
                return;
            }
            case 9: {
                F_2 lifecycleRegistry = (F_2) this.target;
                x_2 registry = lifecycleRegistry.p;
                if (lifecycleRegistry.l == 0) {
                    lifecycleRegistry.m = true;
                    registry.e(n_2.ON_PAUSE);
                }
                if (lifecycleRegistry.k == 0 && lifecycleRegistry.m) {
                    registry.e(n_2.ON_STOP);
                    lifecycleRegistry.n = true;
                }
                return;
            }
            case 10: {
                DeferredRunnable handler = (DeferredRunnable) this.target;
                Runnable pending = handler.pending;
                if (pending != null) {
                    // pending is cleared only after it returns, so it runs once; if it throws, it
                    // stays set.
                    pending.run();
                    handler.pending = null;
                }
                return;
            }
            case 11:
                ReportingTask.runTask((ReportingTask) this.target);
                return;
            case 12: {
                AsyncAwait asyncAwait = (AsyncAwait) this.target;
                Reference ref = asyncAwait.callbackRef;
                try {
                    // Blocks the calling thread until the latch reaches zero; an interrupt is
                    // recorded as the error and the current value is still reported.
                    asyncAwait.latch.await();
                } catch (InterruptedException e) {
                    asyncAwait.error = new com.bosch.de.tt.heathub.callback.Error(e.getMessage());
                }
                // The callback is held through a Reference and is skipped once cleared.
                if (ref.get() != null) {
                    ((Callback) ref.get()).onResult(asyncAwait.error, asyncAwait.value);
                }
                return;
            }
            case 13:
                loadEmojiFont();
                return;
            case 14:
                saveStringSet();
                return;
            case 15: {
                ActionRelay relay = (ActionRelay) this.target;
                // The returned action is not used; completion is always signalled with null.
                relay.source.getAction();
                relay.callback.complete(null);
                return;
            }
            case 16: {
                HomePageMiddleView middleView = (HomePageMiddleView) this.target;
                if (middleView.listener != null) {
                    HomePageMiddleViewModel model = middleView.model;
                    // selectedIndex must lie within the model's items, because get throws
                    // otherwise; a null item skips the update.
                    if (model != null && model.getItems().get(middleView.selectedIndex) != null) {
                        middleView.unitText.setText(((ControlItem) middleView.model.getItems().get(middleView.selectedIndex)).getUnitOfMeasure());
                        // Unit text and the lock flag are updated before the listener is told of
                        // the new index.
                        middleView.modelLocked = false;
                        middleView.listener.selectedIndexDidChanged(middleView, middleView.selectedIndex, ((ControlItem) middleView.model.getItems().get(middleView.selectedIndex)).getItem());
                    }
                }
                return;
            }
            case 17: {
                EditProgramController controller = (EditProgramController) this.target;
                // Edit mode is applied before the program is handed to the weekday controller of
                // the page currently shown.
                controller.applyEditMode(null);
                ((EditWeekdayController) controller.weekdayControllers.get(controller.pager.getCurrentItem())).setSwitchProgram(controller.switchProgram);
                return;
            }
            default: {
                SplashScreenController ctr = (SplashScreenController) this.target;
                // On a rooted device only the rooted-device screen is started and login is
                // skipped.
                if (DeviceUtil.isRooted()) {
                    ctr.startActivity(new Intent(ctr, RootedDeviceController.class));
                    return;
                }
                LoginUtils.storeDebugLoginData(ctr.getApplicationContext());
                LoginUtils.loginProxy(ctr, ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode(), true);
                return;
            }
        }
    }

    private void saveStringSet() {
        CounterHolder counterHolder = (CounterHolder) this.target;
        // Holding the deque's monitor keeps iteration and commit consistent with other code that
        // locks the same deque.
        synchronized ((ArrayDeque) counterHolder.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) counterHolder.preferences).edit();
            String key = (String) counterHolder.key;
            StringBuilder stringBuilder = new StringBuilder();
            for (String entry : (ArrayDeque<String>) counterHolder.queue) {
                // Every entry is followed by the separator, including the last: entries "a" and
                // "b" with "," store "a,b,".
                stringBuilder.append(entry).append((String) counterHolder.separator);
            }
            // commit() writes synchronously, so the lock is held until the value is stored.
            editor.putString(key, stringBuilder.toString()).commit();
        }
    }

    private void loadEmojiFont() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            // With no callback there is nobody to report to, so the font is not fetched.
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontFileEntry results = loader.fetchFont();
            int i = results.resultCode;
            // For result code 2 the empty block only waits until the lock is free; the code then
            // still counts as a failure below.
            if (i == 2) {
                // waits until the lock is free
                synchronized (loader.lock) {
                }
            }
            // Any non-zero code is reported through onFailure by the catch block.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            ConfigFlagHolder metadataRepo;
            try {
                // Nested trace sections are ended in reverse order by the finally blocks.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface typeface = I.g_2.a.e(loader.context, new FontFileEntry[]{results}, 0);
                MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, results.uri);
                // Both the typeface and the mapped file are required; either one missing is a
                // failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new ConfigFlagHolder(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.lock) {
                // The callback is read again under the lock because it may have been cleared
                // during loading.
                ResultHandler handler = loader.callback;
                if (handler != null) {
                    handler.onSuccess(metadataRepo);
                }
            }
            // cleanUp runs on both the success and the failure path.
            loader.cleanUp();
        } catch (Throwable th) {
            synchronized (loader.lock) {
                ResultHandler handler = loader.callback;
                if (handler != null) {
                    handler.onFailure(th);
                }
            }
            loader.cleanUp();
        }
    }
}
