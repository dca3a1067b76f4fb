/*
 * Implements AlarmService for a gateway by creating one PushTokenInfo client on first use and
 * handing it to a callback object that performs the requested operation. Every public operation
 * funnels through getClient with either a GAlarmRegisterCallback or a ResultMapperCallback, and
 * the integer given to that callback selects the action. The client is cached after it is first
 * built, so the gateway passed to later calls is not used to rebuild it.
 */
package com.bosch.de.tt.heathub.service.alarm.galarm;

import android.content.Context;

import app.callbacks.GAlarmRegisterCallback;
import app.callbacks.ResultMapperCallback;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.AlarmService;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.talneren.MessageExecutor;

import app.push.PushTokenInfo;

public class GAlarmService implements AlarmService {

    public static final String REGISTRATION_SUCCESS = "registrationSuccess";
    public static final String REGISTRATION_XMPP_ERROR = "registrationXMPPError";
    public static final String REGISTRATION_GCM_ERROR = "registrationGCMError";

    /**
     * The application context is stored rather than the given context, so the service never keeps
     * an activity alive.
     */
    public final Context appContext;
    public PushTokenInfo client;

    public GAlarmService(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two concurrent first calls build only one client. The callback runs
     * synchronously while the lock is held and always receives a null error. The first call builds
     * a ComLibProvider from the gateway's id, password and personal password with the XMPP service
     * type.
     */
    public final synchronized void getClient(Callback callback, Gateway gateway) {
        if (client != null) {
            callback.onResult(null, client);
        } else {

            String gatewayId = gateway.getGatewayId();
            String gatewayKey = gateway.getGatewayPassword();
            String clientName = "TeleHeater";
            String clientPassword = gateway.getPersonalPassword();
            ComLibProvider talneRen = new ComLibProvider(gatewayId, gatewayKey, clientName,
                    clientPassword, service_type_t.SERVICE_TYPE_GSERVICE_OVER_XMPP);

            MessageExecutor messageExecutor = new MessageExecutor();
            client = new PushTokenInfo(
                    appContext, talneRen, messageExecutor, gateway.getGatewayId());
            callback.onResult(null, client);
        }
    }

    @Override
    public void registerDevice(Callback<Void> callback, Gateway gateway) {
        // Registration and migrateTokenIfNeeded share GAlarmRegisterCallback and differ only by
        // the flag 0 or 1. The ResultMapperCallback flags 0, 1 and 2 separate isDeviceRegistered,
        // migrateToken and unregisterDevice.
        getClient(new GAlarmRegisterCallback(this, gateway, callback, 0), gateway);
    }

    @Override
    public void unregisterDevice(Callback<Void> callback, Gateway gateway) {
        getClient(new ResultMapperCallback(this, callback, 2), gateway);
    }

    @Override
    public void isDeviceRegistered(Callback<Boolean> callback, Gateway gateway) {
        getClient(new ResultMapperCallback(this, callback, 0), gateway);
    }

    @Override
    public void migrateToken(Callback<Void> callback, Gateway gateway) {
        getClient(new ResultMapperCallback(this, callback, 1), gateway);
    }

    @Override
    public void migrateTokenIfNeeded(Callback<Void> callback, Gateway gateway) {
        getClient(new GAlarmRegisterCallback(this, gateway, callback, 1), gateway);
    }
}
