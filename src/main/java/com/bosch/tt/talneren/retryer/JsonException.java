/*
 * A checked exception whose message describes how the gateway answer failed to parse.
 */
package com.bosch.tt.talneren.retryer;

/**
 * An answer of the gateway that is not the JSON it should be.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
