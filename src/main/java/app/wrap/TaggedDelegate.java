/*
 * Adapts one held object to two listener interfaces, routing each callback to it by an integer tag
 * fixed at construction. Result callbacks branch on the tag: 15 forwards a boolean to a
 * dispatcher, 17 turns the error into a boolean outcome, and other tags pass the error to a
 * response callback with a null body. Error and success notifications treat the held object as an
 * info controller, showing a message for HTTP 403 or 404 and refreshing its view on success. The
 * held object's type must suit both the tag and the callback used, or the casts throw.
 */
package app.wrap;

import app.error.ApiErrorWrapper;

import app.core.Dispatcher;

import app.callback.ResultCallback;

import com.bosch.de.tt.heathub.mvc.EvlaZoModelListener;
import com.bosch.de.tt.heathub.mvc.info.InfoController;
import com.bosch.de.tt.heathub.mvc.info.InfoScreenType;
import com.bosch.de.tt.heathub.mvc.info.InfoView;
import com.bosch.tt.talneren.retryer.HTTPException;

import response.ResponseCallback;

import ui.UiUtils;

public final class TaggedDelegate implements EvlaZoModelListener, ResultCallback {

    /**
     * Chooses the branch in onResult; it is set once and never changes.
     */
    public final int kind;
    /**
     * Receives every forwarded call, and its runtime type must match the casts chosen by kind,
     * otherwise a ClassCastException is thrown.
     */
    public final Object delegate;

    public TaggedDelegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiErrorWrapper apiErrorWrapper, Object obj) {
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
                // Any error gives FALSE, so a null wrapper yields onResult(null, TRUE).
                if (apiErrorWrapper != null) {
                    // Code 553 is reported as a plain negative result without an error.
                    if (553 == apiErrorWrapper.code) {
                        callback.onResult(null, Boolean.FALSE);
                    } else callback.onResult(apiErrorWrapper, Boolean.FALSE);
                } else callback.onResult(null, Boolean.TRUE);
                break;
            }
            case 18: {
                String deviceId = (String) obj;
                ResponseCallback callback2 = (ResponseCallback) delegate;
                callback2.onResponse(apiErrorWrapper, null);
                break;
            }
            // Unknown tags act like 16 and 18: obj is cast to String but not passed on.
            default: {
                String deviceId = (String) obj;
                ResponseCallback callback2 = (ResponseCallback) delegate;
                callback2.onResponse(apiErrorWrapper, null);
                break;
            }
        }
    }

    @Override
    public void onErrorNotification(Exception e) {
        e.getMessage();
        if (e instanceof HTTPException) {
            // A non-numeric code makes parseInt throw NumberFormatException, which leaves this
            // method.
            int parseInt = Integer.parseInt(((HTTPException) e).getCode());
            if (parseInt == 403 || parseInt == 404) {
                InfoController infoController = (InfoController) delegate;
                UiUtils.showMessage(infoController, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccessNotification(boolean forceRefresh) {
        InfoController infoController = (InfoController) delegate;
        // The root screen refreshes from the whole model using forceRefresh, while any other
        // screen is redrawn by its type and ignores the flag.
        if (infoController.currentScreen == InfoScreenType.ROOT) {
            InfoController.getEvlaZoView(infoController)
                    .refresh(InfoController.getEvlaZoModel(infoController), forceRefresh);
        } else {
            ((InfoView) InfoController.getEvlaZoView(infoController))
                    .refreshScreen(infoController.currentScreen);
        }
    }
}
