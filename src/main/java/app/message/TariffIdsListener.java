/*
 * Handles the reply to a device GET request by reading the string array stored under a given key
 * inside the reply's nested body object. It passes the callback either that list or an error. It
 * reports an error when parsing fails and also when the request itself fails.
 */
package app.message;

import android.util.Log;

import com.bosch.tt.talneren.GetMessage;
import com.bosch.tt.talneren.MessageListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Joiner;

import app.client.GServiceClient;
import app.error.ApiErrorWrapper;
import app.callback.ResultCallback;

public final class TariffIdsListener implements MessageListener {

    public final GServiceClient presenter;
    /**
     * Name of the array field to read from the inner body object.
     */
    public final String key;
    public final ResultCallback callback;
    /**
     * Used only on failure, to build the error from its identifier.
     */
    public final GetMessage request;

    public TariffIdsListener(GServiceClient presenter, String key, ResultCallback callback, GetMessage request) {
        this.presenter = presenter;
        this.key = key;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(String deviceResponse) {
        // stays null only when the array itself could not be read
        ArrayList<String> list = null;
        String paramName = this.key;
        // null check on the presenter
        presenter.getClass();

        try {
            // The payload sits two levels down, under body and then body again; if either level is
            // missing, JSONException is thrown and the list stays null.
            JSONObject innerJsonObject = new JSONObject(deviceResponse).getJSONObject("body")
                    .getJSONObject("body");

            JSONArray jsonArray = innerJsonObject.getJSONArray(paramName);
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is stored as its string form, so a number 5 becomes "5" and a
                // nested object becomes its JSON text.
                list.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            // The log line includes the whole raw response.
            Log.e("b", "Error parsing array. " + e.getMessage() + "\n result: " + deviceResponse);
        }

        // Either the error or the list is null, never both: a reply without the key gives an error
        // built from the text and the key, plus a null list.
        callback.onResult(list == null ? new ApiErrorWrapper(Joiner.join("Error parsing ", paramName)) : null, list);
    }

    @Override
    public void onError(String deviceResponse) {
        // The response text is ignored; the error carries only the request's identifier.
        callback.onResult(new ApiErrorWrapper(request.getIdentifier()), null);
    }
}
