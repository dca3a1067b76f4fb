package com.bosch.tt.icomdata.json;

import com.google.gson.JsonParser;

import com.bosch.tt.talneren.retryer.HTTPException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

@Deprecated
public class JSONResponse {

    /** The code. */
    public final String code;

    /** The response. */
    public final String response;

    /** The body. */
    public final JsonObject body;

    /**
     * Parses the given JSON string. If parsing fails, it is retried with a closing brace appended.
     *
     * @param jsonString the json string
     * @throws HTTPException if the code is not 200
     */
    public JSONResponse(final String jsonString) throws HTTPException {

        // A failed parse is retried once with "}" appended. If the retry also fails, its exception
        // leaves the constructor.
        JsonObject inputData;
        try {
            inputData = JsonParser.parseString(jsonString).getAsJsonObject();
        } catch (JsonSyntaxException e) {
            inputData = JsonParser.parseString(jsonString + "}").getAsJsonObject();
        }

        code = inputData.get(JSONConstants.JSON_CODE).getAsString();

        response = inputData.get(JSONConstants.JSON_RESPONSE).getAsString();

        final JsonElement bodyElement = inputData.get(JSONConstants.JSON_BODY);

        if (bodyElement instanceof JsonObject) {
            body = (JsonObject) bodyElement;
        } else {
            body = null;
        }

        // The code is compared as the string "200", and only after all fields have been read. Any
        // other value raises HTTPException carrying that code, so no instance is returned.
        if (!code.equals(JSONConstants.JSON_VALUE_200)) {
            throw new HTTPException(code);
        }
    }

    /**
     * Gets the body.
     * The body is null if the response contains no JSON object as body.
     * 
     * @return the body
     */
    public JsonObject getBody() {
        return body;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the response status message.
     *
     * @return the response
     */
    public String getResponse() {
        return response;
    }
}
