/*
 * Adds the document text to Model, fixed at construction, and exposes the id a second time as the
 * unique id.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A loaded document with its text, which is HTML.
 */
public class TextModel extends Model {

    protected final String text;

    public TextModel(String id, String country, String language, int revision, String text) {
        super(id, country, language, revision);
        this.text = text;
    }

    public String getUniqueId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
