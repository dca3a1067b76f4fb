/*
 * Serializable bean filled through setters, one per component entry in the system information;
 * every field is null until it is set.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.io.Serializable;

/**
 * A component of the heating system as listed in the gateway's system information.
 */
public class ComponentInfo implements Serializable {

    private String identifier;

    private String number;

    private String token;

    private String version;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
