/*
 * Administers gateways by pairing a persistence store, which keeps gateways on the device, with
 * per-gateway communication adapters, which send requests to the gateway itself. Repository
 * methods pass straight through to the gateway repository of the persistence store. The password
 * and credential methods first call getOrCreateAdapter, which creates, connects and caches one
 * adapter per gateway in the adapters map on first use. They then send a request whose answer
 * reaches the caller's callback through a StepCallback or ResponseHandler built around this
 * service. Cached adapters stay in the map for the life of the service.
 */
package com.bosch.de.tt.heathub.service;

import app.talneren.request.ResponseHandler;
import app.talneren.request.StepCallback;

import android.content.Context;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.talneren.adapter.CommunicationAdapter;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.HashMap;
import java.util.List;

/**
 * This class represents the gateway administration service.
 */
public class GatewayAdministrationService implements AdministrationService{

    /**
     * Holds the application context rather than the one passed in, so the service and its adapters
     * do not keep a short-lived context such as an activity alive.
     */
    public final Context context;

    public final PersistenceStoreService persistenceStoreService;

    /**
     * A raw map from Gateway to CommunicationAdapter; lookups use Gateway's equals and hashCode,
     * so two Gateway objects share an adapter only if those methods treat them as equal.
     */
    public final HashMap adapters;

    /**
     * Construct a new instance of GatewayAdministrationService.
     *
     * @param context
     *            the context of the service.
     * @param persistenceStoreService
     *            The persistence store service to store gateways.
     */
    public GatewayAdministrationService(Context context,
            PersistenceStoreService persistenceStoreService){
        this.context = context.getApplicationContext();

        this.adapters = new HashMap();
        this.persistenceStoreService = persistenceStoreService;
    }

    public final void putUserPassword(final Gateway gateway, final String password,
            final Callback<Gateway> callback){
        // The adapter is fetched, and on first use connected, before the value is built, so a
        // gateway gets an adapter even when building the value fails below.
        CommunicationAdapter adapter = getOrCreateAdapter(gateway);
        try{
            StringValueTemplate stringValueTemplate = new StringValueTemplate();
            stringValueTemplate.setValue(password);
            // Sends the password as a StringValue in a PUT to the user-password path; the
            // StepCallback also receives this service, the gateway and the plain password and is
            // what eventually calls the caller's callback.
            adapter.putRequest("/gateway/userpassword", new StringValue(
                            stringValueTemplate), new StepCallback(this, callback, gateway, password));
        } catch(SemanticException e){
            // If the template rejects the password, no request is sent and the callback gets an
            // Error with a null result.
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error("Semantic error: " + e.getMessage()), null);
        }
    }

    /**
     * Synchronized so the lookup, creation and put happen as one step; without it two threads
     * asking for a new gateway could each create and connect their own adapter.
     */
    public final synchronized CommunicationAdapter getOrCreateAdapter(Gateway gateway){
        CommunicationAdapter adapter = (CommunicationAdapter) this.adapters.get(gateway);
        if(adapter == null){
            adapter = new IComDataCommunicationAdapter(this.context);
            adapter.connectToGateway(gateway, false, null);
            this.adapters.put(gateway, adapter);
        }
        return adapter;
    }

    @Override
    public void changePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback){
        // Prefers the stored gateway with the same id, so stored connection details are used; an
        // unsaved gateway is used as passed.
        Gateway copyGateway = persistenceStoreService.getGatewayRepository().getGateway(gateway.getGatewayId());
        if(copyGateway == null){
            copyGateway = gateway;
        }
        putUserPassword(copyGateway, password, callback);
    }

    @Override
    public void clearPersistenceStore(){
        this.persistenceStoreService.clearPersistenceStore();
    }

    @Override
    public void deleteGateway(Gateway gateway){
        this.persistenceStoreService.getGatewayRepository().deleteGateway(gateway);
    }

    @Override
    public List<Gateway> getAllGateway(){
        return this.persistenceStoreService.getGatewayRepository().getAllGateway();
    }

    @Override
    public Gateway getGateway(String gatewayId){
        return this.persistenceStoreService.getGatewayRepository().getGateway(gatewayId);
    }

    @Override
    public void initializePersonalPassword(Gateway gateway, String password, Callback<Gateway> callback){
        Gateway copyGateway = persistenceStoreService.getGatewayRepository().getGateway(gateway.getGatewayId());
        if(copyGateway == null){
            copyGateway = gateway;
        }
        // Works on a new Gateway so that clearing the personal password does not change the stored
        // or caller's instance.
        copyGateway = new Gateway(copyGateway);
        copyGateway.setPersonalPassword("");
        putUserPassword(copyGateway, password, callback);
    }

    @Override
    public void insertGateway(Gateway gateway){
        this.persistenceStoreService.getGatewayRepository().insertGateway(gateway);
    }

    @Override
    public void resetGateway(Gateway gateway){
        // Keeps the id, gateway password, personal login name, personal password and remember
        // flag, sets the three other fields to null and the last flag to false; the stored entry
        // is deleted and then saved in this reduced form.
        Gateway newGateway = new Gateway(gateway.getGatewayId(), null, null, null, gateway.getGatewayPassword(),
                gateway.getPersonalLoginName(), gateway.getPersonalPassword(), gateway.isRememberPassword(), false);
        deleteGateway(newGateway);
        saveGateway(newGateway);
    }

    @Override
    public void saveGateway(Gateway gateway){
        this.persistenceStoreService.getGatewayRepository().saveGateway(gateway);
    }

    @Override
    public void validateCredentials(Gateway gateway, boolean retry,
            DualCallback<String, Boolean> callback){
        CommunicationAdapter adapter = getOrCreateAdapter(gateway);
        // Uses a firmware-version GET as the credential check; the ResponseHandler gets this
        // service, the callback, the gateway and 7 and reports the outcome.
        adapter.getRequest("/gateway/versionFirmware", String.class,
                new ResponseHandler(this, callback, gateway, 7));
    }
}
