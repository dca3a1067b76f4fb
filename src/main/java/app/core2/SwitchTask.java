package app.core2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callbacks.ResultDispatcher;
import app.callbacks.StepCallback;
import app.collection.MutableMap;
import app.concurrent.ExecutorUtils;
import app.format.IndexFormatter;
import app.evlazo.callbacks.BooleanCallback;
import app.info.Attribute;
import app.inject.ComponentFactory;
import app.inject.Provider;
import app.intercept.Interceptor;
import app.kind.Kind;
import app.messaging.ComponentRegistry;
import app.messaging.IntentReceiver;
import app.metrics.DropReason;
import app.store.EventRow;
import app.store.EventStore;
import app.store.Metadata;
import app.store.QueryOptions;
import app.store.SqlJob;
import app.sync.SynchronizedTask;
import app.transport.Builder;
import app.transport.Filter;
import app.transport.Result;
import app.upload.UploadWorker;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModelMapper;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.TemperatureType;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.google.firebase.FirebaseCommonRegistrar;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tasks.PendingTask;
import tasks.ResultListener;
import tasks.ThrowingFunction;

// Shared implementation of several callbacks; switchingField selects the behaviour.
public final class SwitchTask implements ComponentFactory, SynchronizedTask, SqlJob, Realm.Transaction, ResultListener, ThrowingFunction, DualCallback, Callback, OnApplyWindowInsetsListener, IndexFormatter, Interceptor {
    /**
     * Only create, execute(Realm) and execute() branch on this. Every other method casts first and
     * second to fixed types, so a mismatched pair fails with ClassCastException.
     */
    public final int switchingField;
    public final Object first;
    public final Object second;

    public SwitchTask(int switchingField, Object first, Object second) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object create(Container container) {
        switch (this.switchingField) {
            // Case 10 builds a named attribute from the app context. Any other value runs a
            // delegate factory inside a trace section.
            case 10:
                String name = (String) this.first;
                com.google.gson.internal.b_2 extractor = (com.google.gson.internal.b_2) this.second;
                Context context = (Context) container.get(Context.class);
                String value;
                switch (extractor.k) {
                    // Target SDK of the app, or empty when no application info is available.
                    case 19:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    case 20:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // The min SDK is read only on API 24 and above. Older devices get an empty
                        // string.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(ExecutorUtils.getMinSdkVersion(applicationInfo2));
                            break;
                        }
                        value = "";
                        break;
                    case 21:
                        // The checks run in this order, so a device reporting several features
                        // gets the first match. Embedded is checked only on API 26 and above.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        } else {
                            value = "";
                        }
                        break;
                    default:
                        // Installer package name, or empty when the platform reports none.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                }
                // value is never null here, because every branch falls back to an empty string.
                return new Attribute(name, value);
            default:
                String sectionName = (String) this.first;
                Task task = (Task) this.second;
                try {
                    // endSection sits in finally so each begin is paired with an end even when the
                    // delegate throws.
                    Trace.beginSection(sectionName);
                    return task.delegate.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Loads up to loadBatchSize events, tops up from the other kinds, then attaches each event's
     * metadata rows.
     */
    @Override
    public final Object apply(Object input) {
        EventStore eventStore = (EventStore) this.first;
        Filter filter = (Filter) this.second;
        SQLiteDatabase database = (SQLiteDatabase) input;
        QueryOptions queryOptions = eventStore.options;
        ArrayList events = eventStore.loadEvents(database, filter, queryOptions.loadBatchSize);
        // The filter's own kind fills first, and other kinds only fill the remaining slots in
        // Kind.values() order. Example: with a batch of 100 and 70 found, the next kind may add up
        // to 30.
        for (Kind kind : Kind.values()) {
            if (kind != filter.kind && events.size() < queryOptions.loadBatchSize) {
                events.addAll(eventStore.loadEvents(database, filter.withKind(kind), queryOptions.loadBatchSize - events.size()));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a clause such as event_id IN (3,7,9) from the loaded ids.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            stringBuilder.append(((EventRow) events.get(i)).id);
            // Commas go between ids, with none after the last.
            if (i < events.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Groups the metadata rows by event id.
                Set metadataSet = (Set) hashMap.get(Long.valueOf(eventId));
                if (metadataSet == null) {
                    metadataSet = new HashSet();
                    hashMap.put(Long.valueOf(eventId), metadataSet);
                }
                metadataSet.add(new Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading fails.
            query.close();
        }
        // Rows without metadata stay as loaded. Others are replaced in place, so order and size
        // are kept.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRow eventRow = (EventRow) listIterator.next();
            long rowId = eventRow.id;
            if (hashMap.containsKey(Long.valueOf(rowId))) {
                Builder builder = eventRow.result.toBuilder();
                for (Metadata metadata : (Set<Metadata>) hashMap.get(Long.valueOf(rowId))) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                Filter rowFilter = eventRow.filter;
                Result result = builder.build();
                // set swaps the current element without a structural change, so iteration
                // continues.
                listIterator.set(new EventRow(rowId, rowFilter, result));
            }
        }
        return events;
    }

    /**
     * Index i picks a list entry for the decimal format to render. An index outside the list
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final String format(int i) {
        Format decimalFormat = (DecimalFormat) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        String str = EditProgramController.EXTRA_NAME_CIRCUIT;
        return decimalFormat.format(arrayList.get(i));
    }

    /**
     * Gives the same provider to both factories, first and then second. If the first throws, the
     * second never receives it.
     */
    @Override
    public final void register(Provider provider) {
        ComponentFactory componentFactory = (ComponentFactory) this.first;
        ComponentFactory componentFactory2 = (ComponentFactory) this.second;
        componentFactory.register(provider);
        componentFactory2.register(provider);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ActionBarFragment actionBarFragment = (ActionBarFragment) this.first;
        View rootView = (View) this.second;
        Insets insets = windowInsetsCompat.getInsets(135);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The bar grows by the top inset and pads its content down by the same amount. Example: a
        // 56px bar with a 24px inset becomes 80px tall with 24px top padding.
        layoutParams.height = actionBarFragment.getResources().getDimensionPixelSize(R.dimen.tablet_action_bar_height) + insets.top;
        view.setLayoutParams(layoutParams);
        view.setPadding(0, insets.top, 0, 0);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.action_bar_layout_group);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams2.addRule(12, -1);
        layoutParams2.bottomMargin = actionBarFragment.getResources().getDimensionPixelSize(R.dimen.tablet_action_bar_margin);
        relativeLayout.setLayoutParams(layoutParams2);
        // All four button groups get the same alignment so they line up with each other.
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_left));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_middle));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_right));
        ActionBarFragment.alignToBottom((LinearLayout) rootView.findViewById(R.id.button_group_fixed));
        // Returns the insets unchanged, so nothing is consumed here.
        return windowInsetsCompat;
    }

    @Override
    public final Object then(PendingTask pendingTask) {
        ComponentRegistry componentRegistry = (ComponentRegistry) this.first;
        String str = (String) this.second;
        // Drops the pending request for this key once the task finishes, whatever its outcome,
        // under the registry's own lock.
        synchronized (componentRegistry) {
            ((MutableMap) componentRegistry.pendingRequests).remove(str);
        }
        // Returns the same task, so later steps see its original result.
        return pendingTask;
    }

    @Override
    public final void execute(Realm realm) {
        // Case 4 links a fuel-cell offset to a gateway. Case 5 links temperature levels to a DHW
        // circuit. Any other value links levels to a heating circuit.
        switch (this.switchingField) {
            case 4:
                RealmFuelCellOffset realmFuelCellOffset = (RealmFuelCellOffset) this.first;
                RealmGateway realmGateway = (RealmGateway) this.second;
                // The child is stored first, then linked, then the parent is written, so the
                // parent references a stored object.
                realm.copyToRealmOrUpdate(realmFuelCellOffset);
                realmGateway.setFuelCellOffset(realmFuelCellOffset);
                realm.copyToRealmOrUpdate(realmGateway);
                return;
            case 5:
                RealmList realmList = (RealmList) this.first;
                RealmDHWCircuit realmDHWCircuit = (RealmDHWCircuit) this.second;
                // Same order here: the levels are stored before the circuit that points to them.
                realm.insertOrUpdate(realmList);
                realmDHWCircuit.setTemperatureLevels(realmList);
                realm.insertOrUpdate(realmDHWCircuit);
                return;
            default:
                RealmList realmList2 = (RealmList) this.first;
                RealmHeatingCircuit realmHeatingCircuit = (RealmHeatingCircuit) this.second;
                realm.insertOrUpdate(realmList2);
                realmHeatingCircuit.setTemperatureLevels(realmList2);
                realm.insertOrUpdate(realmHeatingCircuit);
                return;
        }
    }

    @Override
    public final void onComplete(PendingTask pendingTask) {
        ((IntentReceiver) this.first).receive((Intent) this.second);
    }

    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object obj, Object obj2) {
        StepCallback stepCallback = (StepCallback) this.first;
        OperatingCondition operatingCondition = (OperatingCondition) this.second;
        TemperatureType temperatureType = (TemperatureType) obj;
        Measurement measurement = (Measurement) obj2;
        // The page is reached through two target hops, and the cast fails unless the chain ends at
        // a floor page.
        AlternativeHomeFloorPage alternativeHomeFloorPage = (AlternativeHomeFloorPage) ((ResultDispatcher) stepCallback.target).target;
        AlternativeHomeFloorPage.applyModel(alternativeHomeFloorPage, AlternativeHomeFloorModelMapper.alternativeHomeFloorModel(alternativeHomeFloorPage.requireContext(), temperatureType, measurement, Boolean.valueOf(alternativeHomeFloorPage.isPaused), operatingCondition));
        alternativeHomeFloorPage.resourceManager.getOperationModeConfigForCircuit(alternativeHomeFloorPage.circuit, alternativeHomeFloorPage.getControllerKey(), new StepCallback(14, alternativeHomeFloorPage, new BooleanCallback(stepCallback, temperatureType, measurement, operatingCondition, 2)));
    }

    @Override
    public final Object execute() {
        switch (this.switchingField) {
            case 1:
                UploadWorker worker = (UploadWorker) this.first;
                Iterable eventIds = (Iterable) this.second;
                EventStore store = (EventStore) worker.eventStore;
                // Fails with NullPointerException when the worker has no store.
                Objects.requireNonNull(store);
                // No statement runs for an empty id list.
                if (eventIds.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(eventIds);
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                UploadWorker uploadWorker = (UploadWorker) this.first;
                // One drop record is written per key, with its count, under the INVALID_PAYLOD
                // reason.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.second).entrySet()) {
                    // The Integer count widens to long, and a null count throws on unboxing.
                    long count = entry.getValue().intValue();
                    String key = entry.getKey();
                    ((EventStore) uploadWorker.metrics).recordDroppedEvents(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }
}
