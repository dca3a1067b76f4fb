package app.wrap;

import analytics.AnalyticsLog;
import analytics.AnalyticsPreferences;
import analytics.ConsentCodec;
import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.ConsentValue;
import analytics.ErrorEventListener;
import analytics.EventLogger;
import analytics.LogChannel;
import analytics.LoggingComponent;
import analytics.MeasurementService;
import analytics.SessionManager;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import api.ApiErrorWrapper;

import app.core.Dispatcher;
import app.inputcontent.InputContentInfoWrapper;
import app.tasks.HolidayConfigCallback;

import callback.ResultCallback;

import checks.Checks;

import com.bosch.de.tt.heathub.mvc.EvlaZoModelListener;
import com.bosch.de.tt.heathub.mvc.info.InfoController;
import com.bosch.de.tt.heathub.mvc.info.InfoScreenType;
import com.bosch.de.tt.heathub.mvc.info.InfoView;
import com.bosch.tt.talneren.retryer.HTTPException;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.k0_2;

import continuation.SuspendContinuation;

import defaults.DefaultDelegates;

import encoding.JsonEncoderConfig;
import encoding.JsonEncoderContext;

import events.EventListener;

import exceptions.NoMatchingBranchException;

import flow.StateCell;
import flow.ValueCollector;
import flow.ValueFlow;

import input.GServiceClient;

import notify.UpdateNotifier;

import response.ResponseCallback;

import scrolling.FlingTarget;

import store.DataState;
import store.FinalState;
import store.ForwardingCollector;
import store.ReadErrorState;
import store.StoreState;
import store.UninitializedState;

import suspension.SuspendMarker;

import symbols.NullSymbol;

import text.TextViewHelper;

import time.Clock;

import ui.ErrorDialogs;

import values.UnitValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedDelegate
    implements FlingTarget,
        ValueFlow,
        EvlaZoModelListener,
        ResultCallback,
        ErrorEventListener {

    public final int kind;
    public final Object delegate;

    /**
     * Nothing checks that kind matches the delegate's type. Each method casts delegate to the type
     * it needs and throws ClassCastException on a mismatch.
     */
    public TaggedDelegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public boolean scrollByDelta(float delta) {
        NestedScrollView nestedScrollView = (NestedScrollView) delegate;
        // A zero delta is reported as not consumed and leaves a running animation alone.
        if (delta == 0.0f) return false;
        // Any running animation is stopped first. The delta is truncated toward zero, so 2.7
        // scrolls by 2, and -0.5 scrolls by 0 yet still returns true.
        abortScroll();
        nestedScrollView.k((int) delta);
        return true;
    }

    @Override
    public float getScrollFactor() {
        // The sign is inverted relative to the view's vertical scroll factor.
        return -(float) ((NestedScrollView) delegate).getVerticalScrollFactorCompat();
    }

    @Override
    public void abortScroll() {
        ((NestedScrollView) delegate).n.abortAnimation();
    }

    /**
     * The cell holds NullSymbol.NULL where the state is null; it is mapped back to null here.
     */
    public StoreState getState() {
        StateCell stateCell = (StateCell) delegate;
        Object obj = StateCell.STATE.get(stateCell);
        if (obj == NullSymbol.NULL) obj = null;
        return (StoreState) obj;
    }

    /**
     * Compare-and-set loop: uninitialized or read-error states are always replaced; a DataState is
     * replaced only by a strictly higher version (current 3, new 3 keeps current; new 4 replaces
     * it); a FinalState is never replaced; any other state throws NoMatchingBranchException. A
     * lost race rereads the cell and decides again against the newer state.
     */
    public void updateState(StoreState newState) {
        Checks.checkNotNullParameter(newState, "newState");
        StateCell stateCell = (StateCell) delegate;
        Object expected;
        Object update;
        do {
            expected = StateCell.STATE.get(stateCell);
            if (expected == NullSymbol.NULL) expected = null;
            StoreState current = (StoreState) expected;
            if (!((current instanceof ReadErrorState) || (Checks.areEqual(current, UninitializedState.INSTANCE)))) {
                if (current instanceof DataState) {
                    if (newState.version > current.version) {
                        current = newState;
                    }
                } else {
                    if (!(current instanceof FinalState)) {
                        throw new NoMatchingBranchException();
                    }
                }
            } else {
                current = newState;
            }
            // The exact object read from the cell is restored here, because compareAndSet compares
            // against what is stored, not against the unwrapped value.
            if (expected == null) expected = NullSymbol.NULL;
            update = current == null ? NullSymbol.NULL : current;
        } while (!stateCell.compareAndSet(expected, update));
    }

    @Override
    public Object emitValue(ValueCollector collector, SuspendContinuation continuation) {
        Dispatcher dispatcher = (Dispatcher) delegate;
        Object run = dispatcher.runSuspend(new ForwardingCollector(collector, 0), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; every other result becomes
        // UnitValue.
        return run == SuspendMarker.COROUTINE_SUSPENDED ? run : UnitValue.INSTANCE;
    }

    @Override
    public void onResult2(ApiErrorWrapper apiErrorWrapper, Object obj) {
        // obj must be a String or null in every branch except 15, otherwise the cast throws. Only
        // kind 17 turns the outcome into a Boolean; the other String branches drop obj and pass a
        // null response.
        switch (this.kind) {
            case 15: {
                Dispatcher dispatcher = (Dispatcher) delegate;
                dispatcher.registerGatewayDevice(apiErrorWrapper, ((Boolean) obj));
                break;
            }
            case 16: {
                String deviceId = (String) obj;
                ResponseCallback callback = (ResponseCallback) delegate;
                callback.onResponse(apiErrorWrapper, null);
                break;
            }
            case 17: {
                String deviceId = (String) obj;
                ResultCallback callback = (ResultCallback) delegate;
                // A null error is reported as TRUE; any error yields FALSE.
                if (apiErrorWrapper != null) {
                    // Code 553 is reported as a plain negative result without an error.
                    if (553 == apiErrorWrapper.code) {
                        callback.onResult2(null, Boolean.FALSE);
                    } else callback.onResult2(apiErrorWrapper, Boolean.FALSE);
                } else callback.onResult2(null, Boolean.TRUE);
                break;
            }
            case 18: {
                String deviceId = (String) obj;
                ResponseCallback callback2 = (ResponseCallback) delegate;
                callback2.onResponse(apiErrorWrapper, null);
                break;
            }
            default: {
                String deviceId = (String) obj;
                ResponseCallback callback2 = (ResponseCallback) delegate;
                callback2.onResponse(apiErrorWrapper, null);
                break;
            }
        }
    }

    public void sendUpdateMessage() {
        UpdateNotifier notifier = (UpdateNotifier) delegate;
        // Reading enabled and posting the message happen within one hold of notifier.lock.
        synchronized (notifier.lock) {
            if (notifier.enabled) {
                notifier.handler.obtainMessage(2131362700).sendToTarget();
            }
        }
    }

    /**
     * i is one-based: 1 verbose, 2 error, 3 info, 4 debug, 5 warning, and any other value logs as
     * info. For errors and warnings, monitored takes precedence over serviceSide.
     */
    public void logEvent(int i, String str, List list, boolean monitored, boolean serviceSide) {
        LoggingComponent loggingComponent = (LoggingComponent) delegate;
        LogChannel channel = null;
        switch (i - 1) {
            case 0:
                AnalyticsLog log = ((MeasurementService) loggingComponent.service).log;
                MeasurementService.checkLogger(log);
                channel = log.verbose;
                break;
            case 1:
                if (!monitored) {
                    if (!serviceSide) {
                        AnalyticsLog log2 = ((MeasurementService) loggingComponent.service).log;
                        MeasurementService.checkLogger(log2);
                        channel = log2.localError;
                    } else {
                        AnalyticsLog log3 = ((MeasurementService) loggingComponent.service).log;
                        MeasurementService.checkLogger(log3);
                        channel = log3.serviceError;
                    }
                } else {
                    AnalyticsLog log4 = ((MeasurementService) loggingComponent.service).log;
                    MeasurementService.checkLogger(log4);
                    channel = log4.monitoredError;
                }
                break;
            case 2:
            default:
                AnalyticsLog log5 = ((MeasurementService) loggingComponent.service).log;
                MeasurementService.checkLogger(log5);
                channel = log5.info;
                break;
            case 3:
                AnalyticsLog log6 = ((MeasurementService) loggingComponent.service).log;
                MeasurementService.checkLogger(log6);
                channel = log6.debug;
                break;
            case 4:
                if (!monitored) {
                    if (!serviceSide) {
                        AnalyticsLog log7 = ((MeasurementService) loggingComponent.service).log;
                        MeasurementService.checkLogger(log7);
                        channel = log7.localWarning;
                    } else {
                        AnalyticsLog log8 = ((MeasurementService) loggingComponent.service).log;
                        MeasurementService.checkLogger(log8);
                        channel = log8.serviceWarning;
                    }
                } else {
                    AnalyticsLog log9 = ((MeasurementService) loggingComponent.service).log;
                    MeasurementService.checkLogger(log9);
                    channel = log9.monitoredWarning;
                }
                break;
        }
        // Lists with one to three entries use the matching overload. An empty list, or one with
        // more than three entries, logs only str and drops the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                } else {
                    channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                channel.logWithTwoArgs(str, list.get(0), list.get(1));
            }
        } else {
            // This overload takes the argument before the message, unlike the two- and
            // three-argument forms.
            channel.logWithArg(list.get(0), str);
        }
    }

    @Override
    public void onErrorNotification(Exception e) {
        e.getMessage();
        if (e instanceof HTTPException) {
            // A non-numeric code throws NumberFormatException out of this listener. Only 403 and
            // 404 show a dialog; other codes and non-HTTP exceptions are ignored.
            int parseInt = Integer.parseInt(((HTTPException) e).getCode());
            if (parseInt == 403 || parseInt == 404) {
                InfoController infoController = (InfoController) delegate;
                ErrorDialogs.showError(infoController, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccessNotification(boolean forceRefresh) {
        InfoController infoController = (InfoController) delegate;
        // On the root screen the whole model is refreshed with forceRefresh; on any other screen
        // only that screen is redrawn and forceRefresh is not used.
        if (infoController.currentScreen == InfoScreenType.ROOT) {
            InfoController.getRefreshEvlaZoView(infoController)
                    .refresh(InfoController.getEvlaZoModel(infoController), forceRefresh);
        } else {
            ((InfoView) InfoController.getClickEvlaZoView(infoController))
                    .refreshScreen(infoController.currentScreen);
        }
    }

    /**
     * Encoding, finish and flush run in this order, so text still held by jsonWriter reaches
     * stringWriter before it is read. On IOException, whatever was written so far is returned,
     * possibly an empty string.
     */
    public String serialize(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) delegate;
            JsonEncoderContext context =
                    new JsonEncoderContext(
                            stringWriter,
                            config.objectEncoders,
                            config.valueEncoders,
                            config.fallbackEncoder,
                            config.ignoreNullValues);
            context.encode(value);
            context.finish();
            context.jsonWriter.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    @Override
    public String toString() {
        // Kind 21 renders "1" followed by one source code per ConsentType in enum declaration
        // order, with UNSET for missing entries. Reordering ConsentType changes this string.
        switch (this.kind) {
            case 21:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) delegate).get(consentType);
                    if (source == null) source = ConsentSource.UNSET;
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void registerListener(EventListener listener) {
        k0_2 measurementClient = (k0_2) delegate;
        ArrayList arrayList = measurementClient.c;
        h0_2 listenerWrapper = null;
        synchronized (arrayList) {
            int i = 0;
            while (true) {
                int size = arrayList.size();
                // Reaching the end of the list means no equal listener is registered yet.
                if (i >= size) {
                    listenerWrapper = new h0_2(listener);
                    arrayList.add(new Pair(listener, listenerWrapper));
                    break;
                } else {
                    if (listener.equals(((Pair) arrayList.get(i)).first)) {
                        return;
                    }
                    i++;
                }
            }
        }
        // The pair is recorded before any remote call, so a repeated call with an equal listener
        // returns early even if the registration below fails.
        if (measurementClient.f != null) {
            try {
                measurementClient.f.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                // Falls back to the queued registration below.
            }
        }
        measurementClient.a(new X_2(measurementClient, listenerWrapper, 5));
    }

    /**
     * Runs on the worker thread and acts only when the session has expired. startNewSession is set
     * first; a session starts here only when the process is foreground (importance 100). Otherwise
     * the flag stays set and updateSessionTime starts the session on its next call.
     */
    public void checkForeground() {
        SessionManager sessionManager = (SessionManager) delegate;
        sessionManager.checkOnWorkerThread();
        MeasurementService service = (MeasurementService) sessionManager.service;
        AnalyticsPreferences preferences = service.preferences;
        MeasurementService.checkStorage(preferences);
        Clock clock = service.clock;
        // getClass() throws NullPointerException when clock is null; the time itself comes from
        // System.currentTimeMillis.
        clock.getClass();
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            AnalyticsPreferences preferences2 = service.preferences;
            MeasurementService.checkStorage(preferences2);
            preferences2.startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                AnalyticsLog log = service.log;
                MeasurementService.checkLogger(log);
                log.debug.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Does nothing while the service is disabled. The session id is the timestamp in whole
     * seconds, so 12_345_678 ms gives 12_345. It is stored and startNewSession is cleared before
     * the "_s" event is logged.
     */
    public void startSession(long timestamp) {
        SessionManager sessionManager = (SessionManager) delegate;
        sessionManager.checkOnWorkerThread();
        MeasurementService service = (MeasurementService) sessionManager.service;
        if (service.isEnabled()) {
            AnalyticsPreferences preferences = service.preferences;
            MeasurementService.checkStorage(preferences);
            preferences.lastSessionTimestamp.set(timestamp);
            service.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLog log = service.log;
            MeasurementService.checkLogger(log);
            log.debug.logWithArg(elapsedRealtime, "Session started, time");
            long j = timestamp / 1000;
            Long valueOf = Long.valueOf(j);
            EventLogger eventLogger = service.eventLogger;
            MeasurementService.checkComponent(eventLogger);
            eventLogger.setUserProperty(timestamp, valueOf, "auto", "_sid");
            MeasurementService.checkStorage(preferences);
            preferences.sessionId.set(j);
            preferences.startNewSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", j);
            MeasurementService.checkComponent(eventLogger);
            eventLogger.logEvent(timestamp, bundle, "auto", "_s");
            String h = preferences.ffrValue.get();
            // The "_ssr" event is logged only when a non-empty ffr value is stored.
            if (!TextUtils.isEmpty(h)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", h);
                MeasurementService.checkComponent(eventLogger);
                eventLogger.logEvent(timestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Expiry is checked before lastSessionTimestamp is overwritten with this timestamp. A session
     * then starts whenever startNewSession is set, including a flag left set by checkForeground.
     */
    public void updateSessionTime(long timestamp) {
        SessionManager sessionManager = (SessionManager) delegate;
        sessionManager.checkOnWorkerThread();
        sessionManager.checkInitialized();
        MeasurementService service = (MeasurementService) sessionManager.service;
        AnalyticsPreferences preferences = service.preferences;
        MeasurementService.checkStorage(preferences);
        if (preferences.isSessionExpired(timestamp)) {
            MeasurementService.checkStorage(preferences);
            preferences.startNewSession.set(true);
            service.getSessionTracker().resetSession();
        }
        MeasurementService.checkStorage(preferences);
        preferences.lastSessionTimestamp.set(timestamp);
        if (preferences.startNewSession.get()) {
            startSession(timestamp);
        }
    }

    @Override
    public void logErrorEvent(String str, String str2, Bundle bundle) {
        EventLogger eventLogger = (EventLogger) delegate;
        if (!TextUtils.isEmpty(str)) {
            eventLogger.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        MeasurementService service = (MeasurementService) eventLogger.service;
        service.clock.getClass();
        eventLogger.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public void setConsentStatus(ConsentType consentType, ConsentSource source) {
        ((EnumMap) delegate).put(consentType, source);
    }

    /**
     * -30 maps to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and every other
     * value to UNSET.
     */
    public void setConsentFromCode(ConsentType consentType, int error) {
        ConsentSource source;
        if (error == -30) {
            source = ConsentSource.TCF;
        } else if (error == -20) {
            source = ConsentSource.API;
        } else if (error == -10) {
            source = ConsentSource.MANIFEST;
        } else if (error == 0) {
            source = ConsentSource.API;
        } else if (error != 30) {
            source = ConsentSource.UNSET;
        } else {
            source = ConsentSource.INITIALIZATION;
        }
        ((EnumMap) delegate).put(consentType, source);
    }

    /**
     * Kinds 3, 9, 11 and 21 get a fresh delegate; every other kind shares DefaultDelegates.EMPTY.
     * Kind 11 starts uninitialized, so the first updateState always takes the new state.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        switch (this.kind) {
            case 3:
                this.delegate = new ConcurrentHashMap(16);
                break;
            case 9:
                this.delegate = new AtomicInteger(0);
                break;
            case 11:
                this.delegate = new StateCell(UninitializedState.INSTANCE);
                break;
            case 21:
                this.delegate = new EnumMap(ConsentType.class);
                break;
            default:
                this.delegate = DefaultDelegates.EMPTY;
                break;
        }
    }


    public TaggedDelegate(boolean enabled) {
        this.kind = 14;
        this.delegate = new AtomicBoolean(enabled);
    }

    public TaggedDelegate(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 2;
        // InputContentInfoWrapper is used only from SDK 25 on.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentInfoWrapper(contentUri, description, linkUri);
        } else {
            this.delegate = new HolidayConfigCallback(contentUri, description, linkUri, 14);
        }
    }

    public TaggedDelegate(EditText editText) {
        this.kind = 28;
        this.delegate = new GServiceClient(editText);
    }

    public TaggedDelegate(TextView textView) {
        this.kind = 29;
        this.delegate = new TextViewHelper(textView);
    }

    /**
     * Only a string of exactly one character is decoded. Null, empty or longer strings give
     * UNINITIALIZED.
     */
    public static TaggedDelegate fromSingleCharacter(String str) {
        ConsentValue consent = ConsentValue.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            consent = ConsentCodec.decode(str.charAt(0));
        }
        return new TaggedDelegate(consent, 22);
    }

    /**
     * The entries are copied, so later changes to the argument do not reach this instance. A null
     * map makes putAll throw.
     */
    public TaggedDelegate(EnumMap<ConsentType, ConsentSource> enumMap) {
        this.kind = 21;
        this.delegate = new EnumMap(ConsentType.class);
        ((EnumMap) this.delegate).putAll(enumMap);
    }
}
