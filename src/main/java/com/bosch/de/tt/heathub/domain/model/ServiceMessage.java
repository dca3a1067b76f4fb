/*
 * Models a service message reported by a gateway, with a code, raw text, a read flag and an
 * optional Android string resource for display. Equality and hashing both go through
 * getIdentifier, so two messages with the same gateway and code are equal whatever their text or
 * read state, and hash-based collections keep only one of them.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import java.io.Serializable;

public class ServiceMessage implements Serializable {

    public String code;

    public String text;

    public Gateway gateway;

    public boolean read;

    public int textResource;

    public ServiceMessage() {
    }

    public ServiceMessage(Gateway gateway, String code, String text, boolean read) {
        this.gateway = gateway;
        this.code = code;
        this.text = text;
        this.read = read;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ServiceMessage) {
            ServiceMessage serviceMessageToCompare = (ServiceMessage) o;
            return this.getIdentifier().equals(serviceMessageToCompare.getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads only textResource and ignores text; a value of zero means no resource and gives an
     * empty string.
     */
    public String getDisplayText(Context context) {
        String displayText = "";

        if (textResource != 0) {
            displayText = context.getString(textResource);
        }

        return displayText;
    }

    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Joins the gateway id and the code with an underscore, so gateway id G1 and code A01 give
     * G1_A01. It needs a non-null gateway because equals and hashCode both call it.
     */
    public String getIdentifier() {
        return gateway.getGatewayId() + "_" + code;
    }

    public String getText() {
        return text;
    }

    public int getTextResource() {
        return textResource;
    }

    public boolean isRead() {
        return read;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextResource(int textResource) {
        this.textResource = textResource;
    }
}
