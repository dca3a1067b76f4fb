/*
 * Reuses ActivityDocument unchanged, so an imprint has the same unique id and revision getters as
 * an activity consent.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A loaded imprint. Its listeners take it as an activity document.
 */
public class ImprintDocument extends ActivityDocument {

    public ImprintDocument(String id, String country, String language, int revision, String text) {
        super(id, country, language, revision, text);
    }
}
