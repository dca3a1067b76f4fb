/*
 * Adds public getters for the id, as unique id, and for the revision, which Model stores without a
 * getter; ActivityAssembler builds these entries from list JSON.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * An activity consent (usage statistics, push notifications, tariff optimisation) in the list of
 * available documents.
 */
public class MetaActivityDocument extends MetaDocument {

    public MetaActivityDocument(String id, String country, String language, int revision) {
        super(id, country, language, revision);
    }

    public String getUniqueId() {
        return id;
    }

    public int getRevision() {
        return revision;
    }
}
