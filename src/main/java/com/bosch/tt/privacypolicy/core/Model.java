/*
 * Immutable base of the document classes: id, country, language and revision are set once in the
 * constructor.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A document as the list of available documents names it: its id, country, language and revision.
 */
public class Model {

    protected final String id;
    protected final String country;
    protected final String language;
    /**
     * Has no getter here; subclasses that need it, such as ActivityDocument, add their own.
     */
    protected final int revision;

    public Model(String id, String country, String language, int revision) {
        this.id = id;
        this.country = country;
        this.language = language;
        this.revision = revision;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }
}
