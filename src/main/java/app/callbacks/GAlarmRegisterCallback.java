/*
 * Once a push-token lookup completes, this callback either registers or unregisters the device
 * with the alarm service, depending on the kind given at construction. Kind 0 picks a push type
 * from the gateway's bus type and stores the token info on the service. It then builds a DTO and
 * posts it to the registerDevice endpoint, with a response handler that reaches the caller through
 * a GestureHelper wrapper. Any other kind reads the stored token from the "push_storage"
 * preferences and asks the REST client to unregister, routing the reply through a Dispatcher that
 * holds this instance. In both paths a lookup error goes straight to the wrapped callback with a
 * null payload.
 */
package app.callbacks;

import app.core.Dispatcher;

import app.wrap.TaggedDelegate;

import android.content.Context;

import app.model.PushType;

import app.alarm.AlarmResponseHandler;
import app.errors.AlarmRequestException;
import app.net.RequestError;
import app.push.PushTokenInfo;
import app.rest.AlarmRestClient;
import app.util.GestureHelper;

import com.bosch.de.tt.gservice.alarm.dto.GServiceDTO;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.alarm.galarm.GAlarmService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class GAlarmRegisterCallback implements Callback {
    /**
     * Selects the branch in onResult: 0 registers, and any other value unregisters.
     */
    public final int kind;
    public final Gateway gateway;
    /**
     * Service whose client field receives the token info on the registration path.
     */
    public final GAlarmService service;
    public final Callback callback;

    public GAlarmRegisterCallback(GAlarmService registryService, Gateway gateway, Callback callback, int kind) {
        this.kind = kind;
        this.service = registryService;
        this.gateway = gateway;
        this.callback = callback;
    }

    @Override // Callback
    public final void onResult(Error error, Object obj) {
        switch (this.kind) {
            case 0 -> {
                PushTokenInfo clientInfo = (PushTokenInfo) obj;
                // A lookup failure forwards the error unchanged and returns, so no request is
                // sent.
                if (error != null) {
                    this.callback.onResult(error, null);
                    return;
                }
                // Get the push type based on the bus type
                PushType pushtype = gateway.getBusType() == BusType.BUS_TYPE_EMS2
                        ? PushType.PUSH_TYPE_4
                        : gateway.getBusType() == BusType.BUS_TYPE_CAN
                            ? PushType.PUSH_TYPE_0
                            : PushType.PUSH_TYPE_1;
                // Save the client
                service.client = clientInfo;
                // The wrapper's reference field holds a WeakReference to the caller, which the
                // catch block below reads back.
                GestureHelper weakCallback = new GestureHelper(this.callback);
                // Call to register the device based on the pushType
                try {
                    // buildDto receives the push type chosen above. For example, a CAN gateway
                    // yields PUSH_TYPE_0, and a bus type other than EMS2 or CAN yields
                    // PUSH_TYPE_1. A failure here is caught by the outer catch.
                    GServiceDTO dto = clientInfo.buildDto(pushtype);
                    dto.getDeviceIdentificationKey();
                    AlarmRestClient restClient = clientInfo.restClient;
                    // Handler mode 0 handles the registration reply, and the same instance also
                    // receives a synchronous post failure below.
                    AlarmResponseHandler handler = new AlarmResponseHandler(clientInfo, weakCallback, 0);
                    String uuid = clientInfo.uuid;
                    try {
                        restClient.post("/gservice_alarm/registerDevice?uuid=" + uuid, new TaggedDelegate(handler, 16), dto);
                    } catch (AlarmRequestException requestException) {
                        // If post throws before a reply exists, the failure is given to the same
                        // handler as a RequestError, so the caller still hears back through the
                        // handler.
                        handler.onResponse(new RequestError(requestException.getMessage()), null);
                    }
                } catch (AlarmRequestException dtoException) {
                    // Building the DTO failed, so no request is sent, and a caller that is still
                    // referenced receives a G_ALARM_ERROR carrying the exception message.
                    String message = dtoException.getMessage();
                    Reference ref = (WeakReference) weakCallback.reference;
                    if (ref.get() != null) {
                        ((Callback) ref.get()).onResult(new Error(message, ErrorType.G_ALARM_ERROR), null);
                    } else {
                        ((Callback) ref.get()).onResult(null, null);
                    }
                }
            }
            // Unregister path, taken for every kind other than 0.
            default -> {
                PushTokenInfo notifyChange = (PushTokenInfo) obj;
                if (error != null) {
                    this.callback.onResult(error, null);
                    return;
                }
                notifyChange.getToken();
                // The Dispatcher keeps this instance, and StepCallback kind 0 later reads the
                // gateway back from its secondary field to mark that gateway id as migrated.
                Dispatcher dispatcher = new Dispatcher(this, notifyChange, 5, false);
                Context context = notifyChange.context;
                // The token is read from the push_storage preferences rather than from getToken,
                // and it is null when nothing was stored under that key.
                GServiceDTO dto = new GServiceDTO(context.getPackageName(),
                        context.getSharedPreferences("push_storage", 0).getString("firebase_token", null));
                // Tag 15 wraps the dispatcher, and the uuid is passed as its own argument instead
                // of in a query string.
                notifyChange.restClient.unregisterDevice(new TaggedDelegate(dispatcher, 15), dto, notifyChange.uuid);
            }
        }
    }

}
