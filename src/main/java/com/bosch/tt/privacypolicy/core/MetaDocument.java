/*
 * Adds nothing to Model; the type alone marks list entries for policy and terms documents.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A privacy policy or terms document in the list of available documents.
 */
public class MetaDocument extends Model {

    public MetaDocument(String id, String country, String language, int revision) {
        super(id, country, language, revision);
    }
}
