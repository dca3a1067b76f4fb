/*
 * Adds nothing to TextModel; only the type sets policy and terms texts apart from other loaded
 * documents.
 */
package com.bosch.tt.privacypolicy.core;

/**
 * A loaded privacy policy or terms of use.
 */
public class Document extends TextModel {

    public Document(String id, String country, String language, int revision, String text) {
        super(id, country, language, revision, text);
    }
}
