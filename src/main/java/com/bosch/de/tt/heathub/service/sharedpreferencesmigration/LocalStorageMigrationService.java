/*
 * startMigration runs four one-shot steps in a fixed order: login data, circuit names, fuel cell
 * offsets, then service messages. Each step reads one JSON string and parses it with Gson and a
 * TypeToken subclass. It then writes the entries for known gateways into the persistence store or,
 * for circuits, through the resource manager. Login data goes first because that step saves
 * gateways, and the later steps only migrate entries for gateways they can look up. Entries keyed
 * by other gateway IDs are dropped when their key is removed.
 */
package com.bosch.de.tt.heathub.service.sharedpreferencesmigration;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.info.InfoServiceMessage;
import com.bosch.de.tt.heathub.service.MigrationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.tt.icomdata.block.CircuitDescription;
import com.bosch.tt.icomdata.block.LoginData;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Moves data kept in the EvlaZoPrefs shared preferences into the persistence store, and removes
 * each preference key once it has been handled.
 */
public class LocalStorageMigrationService implements MigrationService {

    public final SharedPreferences preferences;
    public final PersistenceStoreService persistenceStore;

    public LocalStorageMigrationService(Context context, PersistenceStoreService store) {
        // MODE_PRIVATE keeps the preference file readable only by this app.
        preferences = context.getSharedPreferences("EvlaZoPrefs", Context.MODE_PRIVATE);
        context.getApplicationContext();
        persistenceStore = store;
    }

    @Override
    public void startMigration() {

        migrateLoginData();
        migrateCircuitNames();
        migrateFuelCellOffset();
        migrateServiceMessages();
    }

    private void migrateServiceMessages() {

        // A missing or empty value skips parsing, but the key is still removed at the end of this
        // method.
        String jsonServiceMessageMapStr = preferences.getString("servicemessages", null);
        if ((jsonServiceMessageMapStr != null) && !jsonServiceMessageMapStr.isEmpty()) {

            Map<String, List<InfoServiceMessage>> serviceMessages = (Map<String, List<InfoServiceMessage>>) new Gson().fromJson(jsonServiceMessageMapStr, new InfoServiceMessageListMapTypeToken().getType());

            for (Gateway gateway : persistenceStore.getGatewayRepository().getAllGateway()) {
                // Messages are matched by gateway ID; a gateway with no entry or an empty list
                // gets nothing added.
                List<InfoServiceMessage> serviceMessageList = serviceMessages.get(gateway.getGatewayId());

                if ((serviceMessageList != null) && !serviceMessageList.isEmpty()) {

                    for (InfoServiceMessage serviceMessage : serviceMessageList) {
                        // Each stored message becomes a ServiceMessage tied to the gateway,
                        // carrying over its code, text and status.
                        ServiceMessage serviceMessageItem = new ServiceMessage(gateway, serviceMessage.getCode(), serviceMessage.getText(), serviceMessage.getStatus());
                        persistenceStore.getServiceMessageRepository().addServiceMessage(serviceMessageItem, gateway);
                    }
                }
            }
        }
        preferences.edit().remove("servicemessages").apply();
    }

    private void migrateFuelCellOffset() {

        String jsonFuelCellOffsetString = preferences.getString("fuelcelloffset", null);

        if ((jsonFuelCellOffsetString != null) && !jsonFuelCellOffsetString.isEmpty()) {

            Map<String, FuelCellOffset> fuelCellOffset = (Map) new Gson().fromJson(jsonFuelCellOffsetString, new FuelCellOffsetMapTypeToken().getType());

            for (Gateway gateway : persistenceStore.getGatewayRepository().getAllGateway()) {
                FuelCellOffset offset = fuelCellOffset.get(gateway.getGatewayId());
                if (offset != null) {
                    persistenceStore.getFuelCellOffsetRepository().addOrUpdateFuelCellOffset(offset, gateway);
                }
            }
            // Unlike the service-message and login steps, this key is removed only when it held
            // data, so an empty string stays stored.
            preferences.edit().remove("fuelcelloffset").apply();
        }
    }

    private void migrateCircuitNames() {

        // Gateways here come from the administration service rather than from the persistence
        // store used by the other steps.
        List<Gateway> gatewayList = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

        String jsonCircuit = preferences.getString("circuitnames", null);

        if ((jsonCircuit != null) && !jsonCircuit.isEmpty()) {

            Map<String, Map<String, CircuitDescription>> circuitNames = (Map) new Gson().fromJson(jsonCircuit, new CircuitDescriptionMapTypeToken().getType());

            for (Gateway gateway : gatewayList) {

                Map<String, CircuitDescription> stringCircuitDescriptionMap = circuitNames.get(gateway.getGatewayId());

                if (stringCircuitDescriptionMap != null) {

                    for (Circuit circuit : gateway.getCircuits()) {

                        // Names are nested by gateway ID and then by circuit path. Each matching
                        // circuit takes its name and description and is saved right away.
                        CircuitDescription description = stringCircuitDescriptionMap.get(circuit.getPath());
                        if (description != null) {
                            circuit.setCircuitName(description.getCircuitName());
                            circuit.setCircuitDescription(description.getCircuitDescription());

                            ServiceFactory.getInstance().getResourceManagerService().saveCircuit(circuit);
                        }
                    }
                }
            }
            // Removed only when the JSON was present and non-empty, as in the fuel cell step.
            preferences.edit().remove("circuitnames").apply();
        }
    }

    private void migrateLoginData() {

        String jsonString = preferences.getString("logindata", null);

        if ((jsonString != null) && !jsonString.isEmpty()) {

            // Malformed JSON makes fromJson throw here and nothing catches it, so the key stays
            // and the three later steps of startMigration do not run.
            Map<String, LoginData> loginDataMap = (Map) new Gson().fromJson(jsonString, new LoginDataMapTypeToken().getType());
            for (Map.Entry<String, LoginData> entry : loginDataMap.entrySet()) {

                LoginData loginData = entry.getValue();

                Gateway gateway = persistenceStore.getGatewayRepository().getGateway(entry.getKey());

                if (gateway != null) {
                    // An existing gateway only takes the remember-me flag; its stored name and
                    // passwords are not overwritten here.
                    gateway.setRememberPassword(entry.getValue().isRememberMe());
                } else {

                    // Otherwise a new gateway is built from the login data, taking its ID from
                    // LoginData rather than from the map key.
                    gateway = new Gateway(loginData.getGatewayID(), null, "", null, loginData.getGatewayPassword(), loginData.getGatewayName(), loginData.getUserPassword(), loginData.isRememberMe(), false);
                }

                // Both branches save, so an existing gateway is rewritten with the updated flag.
                persistenceStore.getGatewayRepository().saveGateway(gateway);
            }
        }

        preferences.edit().remove("logindata").apply();
    }
}
