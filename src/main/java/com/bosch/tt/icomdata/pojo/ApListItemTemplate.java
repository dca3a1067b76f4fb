package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Information about an access point template.
 *
 */
public class ApListItemTemplate extends ApItemTemplate implements Cloneable {

    @SerializedName("secType")
    private String secType;

    @SerializedName("strength")
    private String strength;

    /**
     * Advanced constructor for {@link ApListItemTemplate}.
     *
     * @param ssid
     *        The ssid of the access point.
     * @param secType
     *        The secType of the access point.
     * @param strength
     *        The signal strength of the access point.
     */
    public ApListItemTemplate(final String ssid, final String secType, final String strength) {
        // The ssid goes through the base constructor so the base check covers it.
        super(ssid);

        this.secType = secType;
        this.strength = strength;
    }

    /**
     * Builds a new instance from the same field values instead of calling Object.clone. The
     * strings are immutable, so the copy shares nothing that can change.
     */
    @Override
    public Object clone() {
        return new ApListItemTemplate(ssid, secType, strength);
    }

    public String getSecType() {
        return secType;
    }

    public String getStrength() {
        return strength;
    }

    /**
     * The base ssid check runs first, so a missing ssid is reported before secType or strength.
     * Empty strings pass.
     */
    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if ((secType == null) || (strength == null)) {
            throw new SemanticException();
        }
    }

    public void setSecType(final String secType) {
        this.secType = secType;
    }

    public void setStrength(final String strength) {
        this.strength = strength;
    }
}
