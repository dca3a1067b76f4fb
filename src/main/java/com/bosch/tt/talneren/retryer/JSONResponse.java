/*
 * Parses a response message into its code, response text and optional body object, and throws
 * HTTPException when the code is outside 200 to 299.
 */
package com.bosch.tt.talneren.retryer;

import com.google.gson.JsonParser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JSONResponse {
	
	private static final String JSON_CODE = "code";
	private static final String JSON_RESPONSE = "response";
	private static final String JSON_BODY = "body";
	
	private String code;
	private String response;
	private JsonObject body;

	public JSONResponse(String message) throws HTTPException, JsonException {
		JsonObject jsonObject;
		try {
			jsonObject = JsonParser.parseString(message).getAsJsonObject();
		} catch (JsonParseException jsonParseException) {
			// retry with a closing brace appended
			String correctedMessage = correctJSONString(message);
			// If the appended brace does not help, this second parse failure propagates to the
			// caller.
			jsonObject = JsonParser.parseString(correctedMessage).getAsJsonObject();
		}
		init(jsonObject);
		// A code such as "404" fails the range check; a non-numeric code makes parseInt throw
		// NumberFormatException.
		int codeInt = Integer.parseInt(code);
		if (codeInt < 200 || codeInt >= 300) {
			throw new HTTPException(code);
		}
	}

	private String correctJSONString(String message) {
		return message + "}";
	}

	private void init(JsonObject jsonObject) throws JsonException {
		try {
			code = jsonObject.get(JSON_CODE).getAsString();
			response = jsonObject.get(JSON_RESPONSE).getAsString();
			JsonElement bodyJsonElement = jsonObject.get(JSON_BODY);
			// Only an object body is kept, so getBody needs a body object and throws
			// NullPointerException when body is null.
			if(bodyJsonElement instanceof JsonObject) {
				 body = (JsonObject) bodyJsonElement;
			} else {
				body = null;
			}
		} catch (JsonParseException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public String getBody() {
		return body.toString();
	}

	public String getCode() {
		return code;
	}

	public String getResponse() {
		return response;
	}
}
