/*
 * A checked exception that carries the gateway's status code as a string and also uses that code
 * as its message.
 */
package com.bosch.tt.talneren.retryer;

/**
 * A gateway answer whose status code is not a success. The code is kept as the gateway wrote it.
 */
public class HTTPException extends Exception {

    private final String code;

    public HTTPException(String code) {
        super(code);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
