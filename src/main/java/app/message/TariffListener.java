/*
 * Handles the reply to a device GET request by reading the nested body.body object of the JSON
 * reply with Gson. It turns that object into a RecordingConfig when kind is 0 and into a
 * TariffInfo for any other kind. The callback then gets either the parsed model or an error with a
 * fixed message. A failed request always yields an error built from the request identifier,
 * whatever the kind.
 */
package app.message;

import android.util.Log;

import app.model.RecordingConfig;
import app.model.TariffInfo;

import com.bosch.tt.talneren.GetMessage;
import com.bosch.tt.talneren.MessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;


import app.client.GServiceClient;
import app.error.ApiErrorWrapper;
import app.callback.ResultCallback;

public final class TariffListener implements MessageListener {

    /**
     * Chooses the target model: 0 means RecordingConfig, and any other value, e.g. 1 or -1, means
     * TariffInfo.
     */
    public final int kind;
    public final GServiceClient presenter;
    public final ResultCallback callback;
    public final GetMessage request;

    public TariffListener(GServiceClient presenter, ResultCallback callback, GetMessage request, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(String deviceResponse) {
        switch(kind) {
            case 0 : {
                RecordingConfig tariffPrice;
                // null check on the presenter
                presenter.getClass();

                try {
                    JSONObject innerJsonObject = new JSONObject(deviceResponse).getJSONObject("body")
                            .getJSONObject("body");
                    // The inner object is turned back into text so that Gson can map its fields
                    // onto RecordingConfig.
                    tariffPrice = (RecordingConfig) new Gson().fromJson(innerJsonObject.toString(), TypeToken.get(RecordingConfig.class));

                } catch (JsonParseException | JSONException e) {
                    tariffPrice = null;
                    Log.e("b", "Error parsing Tariff price. " + e.getMessage() + "\n result: " + deviceResponse);
                }
                // A null result sends a fixed error and a null value; otherwise the error is null
                // and the parsed config is passed on.
                callback.onResult(tariffPrice == null ? new ApiErrorWrapper("Error parsing Tariff price.") : null, tariffPrice);
                break;
            }
            // Every kind other than 0 lands here, so an unexpected kind is still parsed as
            // TariffInfo.
            default: {
                TariffInfo tariffIds;
                // null check on the presenter
                presenter.getClass();

                try {
                    JSONObject innerJsonObject = new JSONObject(deviceResponse).getJSONObject("body")
                            .getJSONObject("body");
                    // Same two-step parse as above, with TariffInfo as the target type.
                    tariffIds = (TariffInfo) new Gson().fromJson(innerJsonObject.toString(), TypeToken.get(TariffInfo.class));

                } catch (JsonParseException | JSONException e) {
                    tariffIds = null;
                    Log.e("b", "Error parsing Tariff Ids. " + e.getMessage() + "\n result: " + deviceResponse);
                }
                // As above: exactly one of error and value is non-null, and the message names
                // Tariff Ids.
                callback.onResult(tariffIds == null ? new ApiErrorWrapper("Error parsing Tariff Ids.") : null, tariffIds);

            }
        }

    }

    @Override
    public void onError(String deviceResponse) {
        // Both branches report the same error, so kind makes no difference on failure.
        switch(kind) {
            case 0 : {
                callback.onResult(new ApiErrorWrapper(request.getIdentifier()), null);
                break;
            }
            default: {
                callback.onResult(new ApiErrorWrapper(request.getIdentifier()), null);
            }
        }

    }
}
