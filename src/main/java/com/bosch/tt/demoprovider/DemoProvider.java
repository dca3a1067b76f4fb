package com.bosch.tt.demoprovider;


import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.TalneRenCallback;
import com.bosch.tt.talneren.MessageListener;
import com.bosch.tt.talneren.retryer.JSONResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.reflect.TypeToken;

public class DemoProvider implements TalneRen {

	private static final Logger LOGGER = Logger.getLogger("DemoProvider");

	/**
	 * Built once in the static block and shared by every instance.
	 */
	private static final Gson GSON;

	static {
		GSON = new GsonBuilder().setStrictness(Strictness.LENIENT).disableHtmlEscaping().create();
	}

	private Map<String, String> idMapper;

	@SuppressWarnings("unchecked")
	public DemoProvider(final InputStream is) {
		super();
		final JsonElement root = JsonParser.parseReader(new InputStreamReader(is));
		final TypeToken<Map<String, String>> token = new StringMapTypeToken();
		// The stream content must map each id to a response string, and that string must hold a
		// full JSON response.
		idMapper = GSON.fromJson(root, token);
	}

	/**
	 * Checks whether the demo provider can find the given id.
	 * If the id is not found then an error is returned with a HTTP 404 code.
	 *
	 * @param id of the resource
	 * @param listener to notify
	 * @return whether the id is found or not
	 */
	private boolean containsResource(final String id, final MessageListener listener) {
		// On a miss, the listener has already received the 404 error, so callers only need to
		// return when this is false.
		boolean isObjectPresent = false;
		if (idMapper.containsKey(id)) {
			isObjectPresent = true;
		} else {
			listener.onError(toPrettyString("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
		}
		return isObjectPresent;
	}

	/**
	 * Creates a JsonObject from the message.
	 *
	 * @param message containing a JsonElement that is either a JsonArray or JsonObject.
	 * @return a JsonObject
	 */
	private JsonObject createJsonObject(String message) {

		JsonElement tree = GSON.fromJson(message, JsonElement.class);

		// A top-level array is wrapped into an object under "switchPoints"
		final JsonObject object;
		if (tree instanceof JsonArray) {
			JsonArray array = (JsonArray) tree;
			object = new JsonObject();
			object.add("switchPoints", array);
		} else if (tree != null && tree.isJsonObject()) {
			object = tree.getAsJsonObject();
		} else {
			throw new JsonSyntaxException("Expected a JSON object or array: " + message);
		}
		return object;
	}

	/**
	 * Give the message in a formatted string.
	 *
	 * @param message which needs to be formatted
	 * @return a well formatted string
	 */
	private String toPrettyString(String message) {
		// All canned replies pass through here, so listeners get the same formatting every time.
		JsonObject jsonObject = GSON.fromJson(message, JsonObject.class);
		return GSON.toJson(jsonObject);
	}

	@Deprecated
	@Override
	public void configureAsJSON(final String config, final MessageListener listener) {
		// Deprecated operations reply with a message/result shape, not the code/response/body
		// shape.
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Override
	public void deleteJSONFromURI(String url, MessageListener listener) {
		// Delete, head and post always answer 405. Only put can change the stored data.
		listener.onError(toPrettyString("{\"response\":\"Method Not Allowed\",\"body\":\"\",\"code\":\"405\"}"));
	}

	@Override
	public void disconnect() {
		// no action to execute
	}

	@Deprecated
	@Override
	public void getAvailableGateways(MessageListener listener) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Deprecated
	@Override
	public String getComLibBuildTimestamp() {
		// Constant values, independent of any loaded data.
		return "0000-00-00T00:00:00";
	}

	@Deprecated
	@Override
	public String getComLibChangeSet() {
		return "000000000000";
	}

	@Deprecated
	@Override
	public String getComLibVersion() {
		return "0.0.0";
	}

	@Deprecated
	@Override
	public void getConfigurationAsJSON(final MessageListener listener) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Override
	public void getConnectionInformation(MessageListener listener) {
		listener.onSuccess(toPrettyString("{ \"connectionType\":\"DEMO\", \"message\":\"Success\", \"result\":\"ok\" }"));
	}

	@Override
	public void getJSONFromURI(final String url, final MessageListener listener) {
		// The url is used verbatim as the map key, so "/a" and "/a/" are different entries.
		if (containsResource(url, listener)) {
			final String message = idMapper.get(url);
			try {
				// check for unexpected problems
				new JSONResponse(message);
				listener.onSuccess(message);
			} catch (Exception e) {
				listener.onError(message);
			}
		}
	}

	@Override
	public void head(MessageListener listener) {
		listener.onError(toPrettyString("{\"response\":\"Method Not Allowed\",\"body\":\"\",\"code\":\"405\"}"));
	}

	@Deprecated
	@Override
	public void init(MessageListener listener) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Deprecated
	@Override
	public void onConnectionChanged(String connectionType, MessageListener listener) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"Error\"}"));
	}

	@Override
	public void postJSONToURI(String url, String json, MessageListener listener) {
		listener.onError(toPrettyString("{\"response\":\"Method Not Allowed\",\"body\":\"\",\"code\":\"405\"}"));
	}

	@Override
	public void putJSONToURI(final String id, final String jsonString, final MessageListener listener) {
		if (containsResource(id, listener)) {
			try {
				JsonObject getResponse = GSON.fromJson(idMapper.get(id), JsonObject.class);
				// Only an entry whose "code" reads "200" is updated. Any other entry is sent back
				// unchanged through onError.
				if (getResponse.get("code").getAsString().equals("200")) {
					final JsonObject object = getResponse.get("body").getAsJsonObject();
					// Merge the JSON member attributes for the 'object'
					for (Map.Entry<String, JsonElement> entry : createJsonObject(jsonString).entrySet()) {
						object.add(entry.getKey(), entry.getValue());
					}
					// Example: a stored body {"a":1,"b":2} updated with {"b":3} becomes
					// {"a":1,"b":3}. Writing the entry back means later gets see the merged body.
					idMapper.put(id, getResponse.toString());
					listener.onSuccess(toPrettyString("{\"response\":\"No Content\",\"body\":\"\",\"code\":\"204\"}"));
				} else {
					listener.onError(toPrettyString(idMapper.get(id)));
				}
			} catch (JsonSyntaxException e) {
				LOGGER.severe("Oops! The JSON string:" + jsonString + " was not set for the id: " + id);
				// The caught failure is logged with the id and payload, and the caller receives a
				// 400.
				listener.onError(toPrettyString("{\"response\":\"Bad Request\",\"body\":\"\",\"code\":\"400\"}"));
			}
		}
	}

	@Override
	public void destroy() {
		// no action to execute
	}


	@Override
	public void disconnect(MessageListener listener) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Deprecated
	@Override
	public void init(MessageListener listener, Object object) {
		listener.onError(toPrettyString("{\"message\": \"Not available in demo provider\", \"result\": \"error\"}"));
	}

	@Deprecated
	@Override
	public boolean registerMDNSGatewayEventCallback(TalneRenCallback talneRenCallback) {
		return false;
	}

	@Deprecated
	@Override
	public boolean unregisterMDNSGatewayEventCallback(TalneRenCallback talneRenCallback) {
		return false;
	}
}
