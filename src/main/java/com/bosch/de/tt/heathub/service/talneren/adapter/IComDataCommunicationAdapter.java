/*
 * Implements CommunicationAdapter on top of a TalneRen provider. A connectToGateway overload
 * builds either a ComLibProvider from the gateway's credentials or a DemoProvider from an asset
 * file, then wraps it in a RequestServiceBlock with its own MessageExecutor. Each get or put
 * request runs on a new thread whose runnable receives this adapter, a PathURI and a callback
 * chosen by the entity class. ongoingRequests is raised under the adapter's lock before each
 * thread starts and lowered by decrementOngoingRequests. One of the connect methods must run
 * before any request, because removeFromQueue and the runnables depend on provider and
 * requestService.
 */
package com.bosch.de.tt.heathub.service.talneren.adapter;

import app.response.BlockResponseHandler;
import requests.GetRequestRunnable;
import requests.PutRequestRunnable;
import requests.TypedResultCallback;

import android.content.Context;

import app.tasks.MultiTaskRunnable;
import app.talneren.request.ResultMapperCallback;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.path.PathURI;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.PutBlock;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.requestservice.RequestServiceBlock;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;


public class IComDataCommunicationAdapter implements CommunicationAdapter {

    public final Context appContext;

    /**
     * Replaced on every connect call; disconnect acts on whichever provider was set last.
     */
    public TalneRen provider;

    public RequestServiceBlock requestService;

    public Gateway gateway;

    /**
     * Count of requests started and not yet decremented; both changes happen under this adapter's
     * lock because request threads finish concurrently.
     */
    public int ongoingRequests;

    public IComDataCommunicationAdapter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * A body of {"response":"Denied","code":403} yields an ApiError with message "Denied" and code
     * 403. A body lacking those keys keeps the whole body as the message and code 0. The callback
     * always gets a null result.
     */
    public static void handleErrorResponse(IComDataCommunicationAdapter adapter, String responseBody,
                                           Callback callback) {
        JsonObject jsonObject = new Gson().fromJson(responseBody, JsonObject.class);
        int code = 0;
        String message = responseBody;
        if (jsonObject.has("response")) {
            message = jsonObject.get("response").getAsString();
        }

        if (jsonObject.has("code")) {
            code = jsonObject.get("code").getAsInt();
        }
        ApiError apiError = new ApiError(message, code, responseBody);
        callback.onResult(apiError, null);
    }

    @Override
    public void connectToGateway(Gateway gateway, boolean isLocalConnection,
                                 Callback<Void> callback) {
        this.gateway = gateway;

        String gatewayId = gateway.getGatewayId();
        String gatewayKey = gateway.getGatewayPassword();
        String clientName = "TeleHeater";
        String clientPassword = gateway.getPersonalPassword();
        // Remote connections use the TLS REST auto type, while a local connection switches to
        // plain REST over HTTP.
        service_type_t connectionTypeLongRunning = service_type_t.SERVICE_TYPE_TLS_REST_AUTO;
        if (isLocalConnection) {
            connectionTypeLongRunning = service_type_t.SERVICE_TYPE_REST_OVER_HTTP;
        }
        provider = new ComLibProvider(
                gatewayId, gatewayKey, clientName, clientPassword, connectionTypeLongRunning);
        MessageExecutor messageExecutor = new MessageExecutor();
        this.requestService = new RequestServiceBlock(provider, messageExecutor);

        // The callback is optional here, and success is reported as soon as the provider and
        // request service objects are built.
        if (callback != null) {
            callback.onResult(null, null);
        }
    }

    @Override
    public synchronized void disconnect(Callback<Void> disconnectCallback) {
        if (provider != null) {
            final BlockResponseHandler blockResponseHandler =
                    new BlockResponseHandler(0, this, disconnectCallback);
            provider.disconnect(blockResponseHandler);
        }
    }

    @Override
    public void removeFromQueue(String resourceName) {
        // Requires a prior connect, since requestService is set only there.
        requestService.getMessageExecutor().removeFromQueue(resourceName);
    }

    @Override
    public void getAllowedValuesRequest(String resourceName, Callback<List<String>> callback) {
        getAllowedValuesRequest(resourceName, null, callback);
    }

    @Override
    public void getAllowedValuesRequest(String resourceName, String jsonArray,
                                        final Callback<List<String>> callback) {
        // Allowed values are fetched as StringValue and converted by ResultMapperCallback mode 3
        // into the string list the caller expects.
        getRequest(
                resourceName, StringValue.class, jsonArray, new ResultMapperCallback(3, callback));
    }

    @Override
    public void connectToGateway(Gateway gateway, String demoFileName,
                                 Callback<Void> callback) {
        this.gateway = gateway;

        try {
            // The demo data is read from the named asset. If opening it throws IOException, the
            // callback gets an ApiError carrying the exception message. Unlike the other overload,
            // this callback must not be null.
            provider = new DemoProvider(appContext.getAssets().open(demoFileName));

            MessageExecutor messageExecutor = new MessageExecutor();
            requestService = new RequestServiceBlock(provider, messageExecutor);

            callback.onResult(null, null);
        } catch (IOException e) {
            callback.onResult(new ApiError(e.getMessage(), null), null);
        }
    }

    @Override
    public synchronized Gateway getCurrentGateway() {
        return gateway;
    }

    @Override
    public <T> void putRequest(String resourceName, T object, String jsonBody,
                               Callback<Void> callback) {
        // The count is raised on the caller's thread before the worker thread exists, so
        // getNumberOfOngoingRequests already includes this request right after the call.
        synchronized (this) {
            ongoingRequests++;
        }
        PathURI pathURI = new PathURI(resourceName);

        Thread putThread;
        // Only PutBlock objects are supported; any other type throws on the caller's thread and no
        // thread is started.
        if (object instanceof PutBlock) {
            final PutBlock putBlock = (PutBlock) object;
            pathURI.toString();
            putBlock.toJSON();
            putThread = new Thread(new PutRequestRunnable(this, pathURI, putBlock, callback, jsonBody));
        } else {
            throw new RuntimeException(
                    "The sent class type is not implemented, please extend the " +
                            "IComDataCommunicationAdapter's putRequest method!");
        }

        putThread.start();
    }

    @Override
    public <T> void putRequest(String resourceName, T object, Callback<Void> callback) {
        putRequest(resourceName, object, null, callback);
    }

    @Override
    public <T, U extends T> void getRequest(String resourceName, Class<U> entityClass,
                                            String jsonBody, final Callback<T> callback) {
        Thread getThread;
        // Incremented before dispatch so the count covers the request from the moment this method
        // is called.
        synchronized (this) {
            ongoingRequests++;
        }
        PathURI pathURI = new PathURI(resourceName);

        // Each supported class chooses a runnable type, a trailing mode number, and whether the
        // callback is wrapped in TypedResultCallback. For example, FloatValue wraps the callback
        // with mode 2 and runs GetRequestRunnable with mode 0. Classes are matched by exact
        // equality, so a subclass of a listed type falls through to the exception.
        if (StringValue.class.equals(entityClass)) {
            Callback stringCallback = new TypedResultCallback(this, callback, 0);
            getThread = new Thread(new GetRequestRunnable(this, pathURI, stringCallback, jsonBody, 3));
        } else if (String.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 1);
            getThread = new Thread(new GetRequestRunnable(this, pathURI, typedCallback, jsonBody, 3));
        } else if (FloatValue.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 2);
            getThread = new Thread(new GetRequestRunnable(this, pathURI, typedCallback, jsonBody, 0));
        } else if (Measurement.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 3);
            getThread = new Thread(new GetRequestRunnable(this, pathURI, typedCallback, jsonBody, 0));
        } else if (SystemInfo.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 4);
            getThread = new Thread(new MultiTaskRunnable(this, pathURI, typedCallback, jsonBody, 3));
        } else if (RefEnum.class.equals(entityClass)) {
            // RefEnum, SwitchProgram and Recording pass the caller's callback unwrapped, so their
            // runnables deliver results directly.
            getThread = new Thread(new GetRequestRunnable(this, pathURI, callback, jsonBody, 2));
        } else if (Date.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 5);
            getThread = new Thread(new MultiTaskRunnable(this, pathURI, typedCallback, jsonBody, 2));
        } else if (ArrayData.class.equals(entityClass)) {
            Callback typedCallback = new TypedResultCallback(this, callback, 6);
            getThread = new Thread(new MultiTaskRunnable(this, pathURI, typedCallback, jsonBody, 4));
        } else if (SwitchProgram.class.equals(entityClass)) {
            getThread = new Thread(new GetRequestRunnable(this, pathURI, callback, jsonBody, 1));
        } else if (Notifications.class.equals(entityClass)) {
            // Notifications is the only type mapped through ResultMapperCallback, mode 2, rather
            // than TypedResultCallback.
            ResultMapperCallback notificationsCallback = new ResultMapperCallback(2, callback);
            getThread = new Thread(new MultiTaskRunnable(this, pathURI, notificationsCallback, jsonBody, 1));
        } else if (Recording.class.equals(entityClass)) {
            getThread = new Thread(new GetRequestRunnable(this, pathURI, callback, jsonBody, 4));
        } else {
            // Unsupported classes throw on the caller's thread. A null entityClass also ends here
            // and fails with NullPointerException when its name is built.
            throw new RuntimeException(
                    "The requested class type <" + entityClass.toString() + "> is not " +
                            "implemented, please extend the IComDataCommunicationAdapter's" +
                            " " + "getRequest method!");
        }
        getThread.start();
    }

    @Override
    public <T, U extends T> void getRequest(String resourceName, Class<U> entityClass,
                                            Callback<T> callback) {
        getRequest(resourceName, entityClass, null, callback);
    }

    @Override
    public int getNumberOfOngoingRequests() {
        return ongoingRequests;
    }

    /**
     * Synchronized to match the locked increments in getRequest and putRequest, so concurrent
     * finishes never lose a decrement.
     */
    public final synchronized void decrementOngoingRequests() {
        ongoingRequests--;
    }
}
