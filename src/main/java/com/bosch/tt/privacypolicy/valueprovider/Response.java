/*
 * Immutable result of a value-provider call; as NetworkRequestSender builds it, json is null on
 * failure and error is null on success, so callers check isSuccess first.
 */
package com.bosch.tt.privacypolicy.valueprovider;

/**
 * The outcome of a value provider call: the JSON on success, an error text otherwise.
 */
public class Response {
    private final boolean success;
    private final String json;
    private final String error;

    public Response(boolean success, String json, String error) {
        this.success = success;
        this.json = json;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getJson() {
        return json;
    }

    public String getError() {
        return error;
    }
}
