package com.bosch.tt.icomdata.json;

import V2.h_2;

import com.bosch.tt.talneren.retryer.HTTPException;

import json.q;
import json.t_2;
import json.w_2;

@Deprecated
public class JSONResponse {

    /** The code. */
    public final String code;

    /** The response. */
    public final String response;

    /** The body. */
    public final t_2 body;

    /**
     * Parses the given JSON string. If parsing fails, it is retried with a closing brace appended.
     *
     * @param jsonString the json string
     * @throws HTTPException if the code is not 200
     */
    public JSONResponse(final String jsonString) throws HTTPException {

        // A failed parse is retried once with "}" appended. If the retry also fails, its exception
        // leaves the constructor.
        t_2 inputData;
        try {
            inputData = h_2.q(jsonString).b();
        } catch (w_2 e) {
            inputData = h_2.q(jsonString + "}").b();
        }

        code = inputData.g(JSONConstants.JSON_CODE).d();

        response = inputData.g(JSONConstants.JSON_RESPONSE).d();

        final q bodyElement = inputData.g(JSONConstants.JSON_BODY);

        if (bodyElement instanceof t_2) {
            body = (t_2) bodyElement;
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
    public t_2 getBody() {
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
