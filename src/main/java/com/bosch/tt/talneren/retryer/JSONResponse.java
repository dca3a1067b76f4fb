package com.bosch.tt.talneren.retryer;

import V2.AngleHelper;

import i0.Concat;

import json.q;
import json.t_2;
import json.u_2;

public class JSONResponse {
	
	private static final String JSON_CODE = "code";
	private static final String JSON_RESPONSE = "response";
	private static final String JSON_BODY = "body";
	
	private String code;
	private String response;
	private t_2 body;

	public JSONResponse(String message) throws HTTPException, JsonException {
		t_2 jsonObject;
		try {
			jsonObject = AngleHelper.parseString(message).b();
		} catch (u_2 jsonParseException) {
			// retry with a closing brace appended
			String correctedMessage = correctJSONString(message);
			// If the corrected text still fails to parse, that exception is not caught here.
			jsonObject = AngleHelper.parseString(correctedMessage).b();
		}
		init(jsonObject);
		// A non-numeric code throws NumberFormatException. Any code outside 200 to 299, such as
		// "404", becomes an HTTPException.
		int codeInt = Integer.parseInt(code);
		if (codeInt < 200 || codeInt >= 300) {
			throw new HTTPException(code);
		}
	}

	private String correctJSONString(String message) {
		return Concat.concat(message, "}");
	}

	private void init(t_2 jsonObject) throws JsonException {
		try {
			code = jsonObject.g(JSON_CODE).d();
			response = jsonObject.g(JSON_RESPONSE).d();
			q bodyJsonElement = jsonObject.g(JSON_BODY);
			if(bodyJsonElement instanceof t_2) {
				 body = (t_2) bodyJsonElement;
			} else {
				// For any other kind of body element, body is null and getBody throws.
				body = null;
			}
		} catch (u_2 e) {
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
