package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Information about an access point template.
 *
 */
public class ApPropItemTemplate extends ApItemTemplate implements Cloneable {

    @SerializedName("passphrase")
    private String passphrase;

    /**
     * Advanced constructor for {@link ApPropItemTemplate}.
     *
     * @param ssid
     *        The ssid of the access point.
     * @param passphrase
     *        The passphrase of the access point.
     */
    public ApPropItemTemplate(final String ssid, final String passphrase) {
        super(ssid);

        this.passphrase = passphrase;
    }

    /**
     * A fresh instance with the same ssid and passphrase. It is independent of this one because
     * both values are immutable strings.
     */
    @Override
    public Object clone() {
        return new ApPropItemTemplate(ssid, passphrase);
    }

    public String getPassphrase() {
        return passphrase;
    }

    /**
     * Runs after the ssid check. The passphrase must be non-null, but an empty passphrase passes.
     */
    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (passphrase == null) {
            throw new SemanticException();
        }
    }

    public void setPassphrase(final String passphrase) {
        this.passphrase = passphrase;
    }
}
