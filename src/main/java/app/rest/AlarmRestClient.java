/*
 * Wraps the cloud channel's post messages for the alarm service. post turns the DTO into JSON with
 * Gson, attaches a listener that turns the channel's success or error text into a single callback
 * call, and queues the message on the executor. The callback therefore fires later, from the
 * executor's side. unregisterDevice wraps the callback in a tagged delegate and routes a refusal
 * to send into that same delegate as an error, so its callers see one path for every failure.
 */
package app.rest;

import app.callback.ResultCallback;
import app.error.ApiErrorWrapper;
import app.errors.AlarmRequestException;
import app.wrap.TaggedDelegate;

import com.bosch.de.tt.gservice.alarm.dto.GServiceDTO;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.MessageListener;
import com.bosch.tt.talneren.PostMessage;
import com.bosch.tt.talneren.TalneRen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Sends the push registration requests of the alarm service through the gateway's cloud channel.
 * A request body is the DTO as JSON; an error answer {"code": n, "response": text} becomes an
 * {@link ApiErrorWrapper} with that code.
 */
public class AlarmRestClient {
    public final TalneRen talneRen;
    public final MessageExecutor messageExecutor;

    public AlarmRestClient(TalneRen talneRen, MessageExecutor messageExecutor) {
        this.talneRen = talneRen;
        this.messageExecutor = messageExecutor;
    }

    public void post(String path, ResultCallback callback, Object dto) throws AlarmRequestException {
        // This is checked before any message is built, so nothing is queued. The exception leaves
        // the callback uncalled; the caller must handle it.
        if (talneRen == null || dto == null) {
            throw new AlarmRequestException("The alarm request to " + path + " cannot be sent");
        }
        PostMessage message = new PostMessage(path, new Gson().toJson(dto), talneRen, -1L);
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String response) {
                callback.onResult(null, response);
            }

            @Override
            public void onError(String response) {
                callback.onResult(toError(response), null);
            }
        });
        // This only queues the message; the answer arrives later through the listener above.
        messageExecutor.add(message);
    }

    /**
     * Asks whether the device is registered for the gateway's alarms. The callback gets TRUE or
     * FALSE; the service's code 553 means not registered and is no error.
     */
    public void unregisterDevice(ResultCallback callback, GServiceDTO dto, String uuid) {
        TaggedDelegate registered = new TaggedDelegate(callback, 17);
        try {
            post("/gservice_alarm/isDeviceRegistered?uuid=" + uuid, registered, dto);
        } catch (AlarmRequestException e) {
            // A send that cannot start reaches the callback through the delegate as an error, the
            // same way a service error does, instead of being thrown.
            registered.onResult(new ApiErrorWrapper(e.getMessage()), null);
        }
    }

    static ApiErrorWrapper toError(String response) {
        try {
            JsonObject body = new Gson().fromJson(response, JsonObject.class);
            // Example: {"code": 553, "response": "not registered"} gives code 553 and that text. A
            // body without code gives 0, and a body without response keeps the whole raw text.
            int code = body != null && body.has("code") ? body.get("code").getAsInt() : 0;
            String text = body != null && body.has("response") ? body.get("response").getAsString() : response;
            return new ApiErrorWrapper(code, text);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return new ApiErrorWrapper(response);
        }
    }
}
