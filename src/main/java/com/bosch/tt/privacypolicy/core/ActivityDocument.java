/*
 * Adds a public getter for the revision, which Model stores without one; getUniqueId returns the
 * id, as TextModel's does.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A loaded activity consent.
 */
public class ActivityDocument extends TextModel {

    public ActivityDocument(String id, String country, String language, int revision, String text) {
        super(id, country, language, revision, text);
    }

    public String getUniqueId() {
        return id;
    }

    public int getRevision() {
        return revision;
    }
}
