/*
 * Holds a service message as a Realm object, copied field by field from the domain ServiceMessage,
 * with a setter for each stored field. The gateway link is the inverse of the gateway's
 * serviceMessages list and is filled by Realm, never set here.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import com.bosch.de.tt.heathub.domain.model.ServiceMessage;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmServiceMessage extends RealmObject {

    @LinkingObjects("serviceMessages") private RealmResults<RealmGateway> gateway;

    /**
     * Primary key: a second message with the same identifier cannot be stored as a separate row.
     */
    @PrimaryKey private String identifier;

    private String code;

    private String text;

    private boolean read;

    private int textResource;

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmServiceMessage() {
        this.gateway = null;
    }

    public String getCode() {
        return code;
    }

    public String getIdentifier() {
        return identifier;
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

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    /**
     * Copies every stored field, including the read flag, so a saved message keeps whether it was
     * read.
     */
    public RealmServiceMessage(ServiceMessage serviceMessage) {
        this.gateway = null;
        this.identifier = serviceMessage.getIdentifier();
        this.code = serviceMessage.getCode();
        this.text = serviceMessage.getText();
        this.textResource = serviceMessage.getTextResource();
        this.read = serviceMessage.isRead();
    }
}
