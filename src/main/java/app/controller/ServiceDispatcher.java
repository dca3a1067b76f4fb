package app.controller;

import app.billing.AcknowledgeCallback;
import app.builders.TransportContextBuilder;
import app.concurrent.MainExecutor;
import app.core2.CounterHolder;
import app.core2.DoubleCheckProvider;
import app.core2.InstanceFactory;
import app.functions.ValueTransformer;
import app.graphics.InsetValues;
import app.inject.ProviderHandler;
import app.inject.ValueProvider;
import app.insets.InsetsListener;
import app.insets.WindowInsetsState;
import app.json.JsonEncoding;
import app.mapping.ValueMapper;
import app.priority.PriorityMapping;
import app.report.ReportModel;
import app.serialization.ReportSerialization;
import tasks.FailureListener;
import app.transport.TransportContext;
import app.util.AngleHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerAdapter;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.ThermometerModel;
import com.bosch.de.tt.heathub.service.CriteriaFillCallback;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.CriteriaBuilder;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serves many callback interfaces. Methods that switch on kind pick their branch by it,
 * and the others ignore it.
 */
public final class ServiceDispatcher implements ViewPagerAdapter.DisplayNameMakerForItem, InsetsListener, ProviderHandler, InstanceFactory, FailureListener, ValueTransformer, AcknowledgeCallback, Realm.Transaction, ValueMapper, CriteriaBuilder, ObjectConstructor {
    public final int kind;

    public ServiceDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object provide(CounterHolder holder) {
        // Kinds 3, 4 and 5 return scheduled executors from the registrar's providers, and 6
        // returns the main executor. Any kind not listed falls through to the installations
        // registrar.
        switch (kind) {
            case 3:
                DoubleCheckProvider provider = ExecutorsRegistrar.a;
                return (ScheduledExecutorService) provider.get();
            case 4:
                DoubleCheckProvider betterDoublecheck = ExecutorsRegistrar.c;
                return (ScheduledExecutorService) betterDoublecheck.get();
            case 5:
                DoubleCheckProvider provider0 = ExecutorsRegistrar.b;
                return (ScheduledExecutorService) provider0.get();
            case 6:
                DoubleCheckProvider provider1 = ExecutorsRegistrar.a;
                return MainExecutor.INSTANCE;
            case 21:
                return TransportRegistrar.c(holder);
            case 22:
                return TransportRegistrar.b(holder);
            case 23:
                return TransportRegistrar.a(holder);
            default:
                return FirebaseInstallationsRegistrar.a(holder);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 8:
                // The join with events keeps only contexts that have at least one event. DISTINCT
                // lists each such context once, however many events it has.
                Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    List arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContextBuilder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String string = cursor.getString(3);
                        byte[] bytes = null;
                        // A null extras column stays null instead of becoming an empty array. Flag
                        // 0 is Base64.DEFAULT.
                        if (string != null) {
                            bytes = Base64.decode(string, 0);
                        }
                        builder.extras = bytes;
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                ReportModel jsonProtocol = (ReportModel) input;
                // Throws NullPointerException before encoding if the instance is null.
                ReportSerialization.instance.getClass();
                String jsonString = JsonEncoding.encoder.encode(jsonProtocol);
                // The JSON text is always encoded as UTF-8 bytes.
                return jsonString.getBytes(Charset.forName("UTF-8"));
        }
    }

    private final void ignore(ValueProvider task) {
    }

    @Override
    public void onAcknowledged(boolean acknowledged) {
        AngleHelper.acknowledged = acknowledged;
    }

    /**
     * Kind 2 accepts every task. Every other kind reads the task and then always throws
     * ClassCastException.
     */
    @Override
    public void check(ValueProvider task) {
        switch (kind) {
            case 2:
                return;
            default:
                task.get().getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public WindowInsetsState applyInsets(View view, WindowInsetsState insets) {
        switch (kind) {
            case 1:
                // Only the bottom inset becomes padding. Left, top and right are set to 0,
                // replacing any padding the view had, and both branches do the same.
                InsetValues paddings = insets.impl.getInsets(2);
                view.setPadding(0, 0, 0, paddings.bottom);
                return insets;
            default:
                InsetValues paddings0 = insets.impl.getInsets(2);
                view.setPadding(0, 0, 0, paddings0.bottom);
                return insets;
        }
    }

    @Override
    public void execute(Realm realm) {
        // Removes every object in this Realm and runs as one transaction.
        realm.deleteAll();
    }

    @Override
    public Object construct() {
        // Kinds 27 and 28 keep insertion order. Any other kind gives a TreeMap, which sorts by
        // key, so keys must be Comparable.
        switch (kind) {
            case 27:
                return new LinkedTreeMap();
            case 28:
                return new LinkedHashMap();
            default:
                return new TreeMap();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public void getCriteria(Callback callback) {
        Criteria criteria = new Criteria();
        // The count must equal the seven requests below. await blocks the calling thread until it
        // reaches zero, so a request that never counts down hangs this call.
        CountDownLatch countDownLatch = new CountDownLatch(7);
        criteria.setTbsoSupported(HeatHubData.hasTbsoSupport(true));
        ServiceFactory.instance.coreResourceManagerService.getSystemBusType(new CriteriaFillCallback(criteria, countDownLatch, 0));
        ServiceFactory.instance.coreResourceManagerService.getSystemType(new CriteriaFillCallback(criteria, countDownLatch, 1));
        ServiceFactory.instance.coreResourceManagerService.getFirmwareVersion(new CriteriaFillCallback(criteria, countDownLatch, 2));
        ServiceFactory.instance.coreResourceManagerService.getIsHMI800LiteConnected(new CriteriaFillCallback(criteria, countDownLatch, 3));
        ServiceFactory.instance.coreResourceManagerService.getHeatingCircuits(new CriteriaFillCallback(criteria, countDownLatch, 4));
        ServiceFactory.instance.coreResourceManagerService.getDHWCircuits(new CriteriaFillCallback(criteria, countDownLatch, 5));
        ServiceFactory.instance.coreResourceManagerService.getSolarCircuits(new CriteriaFillCallback(criteria, countDownLatch, 6));
        try {
            countDownLatch.await();
            callback.onResult(null, criteria);
        } catch (InterruptedException exception) {
            // On interrupt the partly filled criteria are dropped and only the error is reported.
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(exception.getMessage()), null);
        }
    }

    @Override
    public String getDisplayNameFor(Object item) {
        // Items must be ThermometerModel, or this throws ClassCastException.
        return ((ThermometerModel) item).getTitle();
    }
}
