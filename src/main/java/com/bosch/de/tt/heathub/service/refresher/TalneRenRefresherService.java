/*
 * Builds the list of items to refresh for the current gateway and schedules a DispatchRunnable on
 * a Handler. startRefreshing fills refreshableItems with one TalneRenRefreshableItem per resource
 * group. Each item pairs two suppliers with a configuration map whose
 * "database_did_changed_item_type_key" entry names the item type, and the circuit groups also get
 * a ProviderRefreshListener bound to this service. The list, handler and runnable are shared
 * fields, so stopRefreshing must follow startRefreshing to clear the items and remove the pending
 * callback.
 */
package com.bosch.de.tt.heathub.service.refresher;

import support.ProviderRefreshListener;

import app.pager.DispatchRunnable;

import suppliers.ResourceSupplier;
import suppliers.CircuitResourceSupplier;

import android.os.Handler;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.service.RefresherService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.TalneRenRefreshableItem;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.RefreshableItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible to update all refreshable information periodically.
 * All entities are represented by an {@link TalneRenRefreshableItem}.
 *
 */

public class TalneRenRefresherService implements RefresherService {


    /**
     * Raw list filled by startRefreshing and emptied by stopRefreshing; it is null before the
     * first start.
     */
    public ArrayList refreshableItems;
    /**
     * The handler and runnable are kept so stopRefreshing can remove exactly the callback that was
     * posted.
     */
    public Handler handler;
    public DispatchRunnable refreshRunnable;

    /**
     * Construct a new refresher service
     */
    public TalneRenRefresherService() {
        // Do nothing.
    }

    /**
     * This method builds the refreshable items and schedules the refresh runnable on a handler.
     * It's the responsibility of the caller to stop the handler by invoking the stopRefreshing method.
     */
    @Override
    public void startRefreshing() {

        // A new list is made on each call, so items from a previous start are not carried over.
        refreshableItems = new ArrayList();
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        ProviderRefreshListener databaseDidChangedListener;

        // BusType
        Map busTypeConfiguration = new HashMap<>();
        busTypeConfiguration.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_BUS_TYPE.getValue());

        // The bus type and system type items take no listener, unlike the circuit groups below.
        refreshableItems.add(new TalneRenRefreshableItem(new ResourceSupplier(resourceManagerService, 2), new ResourceSupplier(resourceManagerService, 3), busTypeConfiguration));

        // SystemType
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        Map systemTypeConfiguration = new HashMap<>();
        systemTypeConfiguration.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_SYSTEM_TYPE.getValue());

        refreshableItems.add(new TalneRenRefreshableItem(new ResourceSupplier(resourceManagerService, 4), new ResourceSupplier(resourceManagerService, 5), systemTypeConfiguration));

        // HeatingCircuit
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        Map heatingCircuitConfiguration = new HashMap<>();
        heatingCircuitConfiguration.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_HEATINGCIRCUIT.getValue());

        // Each circuit group gets its own listener instance: heating, DHW and solar use the
        // argument 4, and circuit temperature levels use 5.
        databaseDidChangedListener = new ProviderRefreshListener(this, 4);
        refreshableItems.add(new TalneRenRefreshableItem(new ResourceSupplier(resourceManagerService, 6), new ResourceSupplier(resourceManagerService, 7), databaseDidChangedListener, heatingCircuitConfiguration));

        // DHWCircuit
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        Map dhwCircuitConfiguration = new HashMap<>();
        dhwCircuitConfiguration.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_DHWCIRCUIT.getValue());

        databaseDidChangedListener = new ProviderRefreshListener(this, 4);
        refreshableItems.add(new TalneRenRefreshableItem(new ResourceSupplier(resourceManagerService, 8), new ResourceSupplier(resourceManagerService, 9), databaseDidChangedListener, dhwCircuitConfiguration));

        // Solarcircuit
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        Map solarcircuitConfiguration = new HashMap<>();
        solarcircuitConfiguration.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_SOLARCIRCUIT.getValue());

        databaseDidChangedListener = new ProviderRefreshListener(this, 4);
        refreshableItems.add(new TalneRenRefreshableItem(new ResourceSupplier(resourceManagerService, 0), new ResourceSupplier(resourceManagerService, 1), databaseDidChangedListener, solarcircuitConfiguration));

        // Circuit temperature levels
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        List<TalneRenRefreshableItem> circuitTemperatureItems = new ArrayList<>();

        // One configuration map is shared by every temperature-level item created in the loop.
        Map temperatureConfigurations = new HashMap<>();
        temperatureConfigurations.put("database_did_changed_item_type_key",
                RefreshableItemType.REFRESHABLE_ITEM_TYPE_TEMPERATURELEVEL.getValue());

        // One item is added per circuit of the current gateway, and none when it has no circuits.
        // getCurrentGateway() must return a gateway here.
        for (Circuit circuit : resourceManagerService.getCurrentGateway().getCircuits()) {

            databaseDidChangedListener = new ProviderRefreshListener(this, 5);
            circuitTemperatureItems.add(new TalneRenRefreshableItem(
                    new CircuitResourceSupplier(resourceManagerService, circuit, 0),
                    new CircuitResourceSupplier(resourceManagerService, circuit, 1),
                    databaseDidChangedListener, temperatureConfigurations));

        }

        refreshableItems.addAll(circuitTemperatureItems);

        // The no-argument Handler binds to the calling thread's Looper, so startRefreshing must
        // run on a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.refreshRunnable = new DispatchRunnable(this, 8);
        // The first dispatch runs 2000 ms after start.
        this.handler.postDelayed(refreshRunnable, 2000L);
    }

    /**
     * Stop refreshing handler
     */
    @Override
    public void stopRefreshing() {

        // The null checks make stopRefreshing harmless before any start.
        if (refreshableItems != null) {
            refreshableItems.clear();
        }

        if (handler != null) {
            // Removes pending posts of the current runnable; a run already in progress is not
            // interrupted.
            this.handler.removeCallbacks(refreshRunnable);
        }
    }
}
