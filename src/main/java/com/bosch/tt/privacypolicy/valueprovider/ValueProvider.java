/*
 * Both calls return a Response instead of throwing, so failures travel as its error text.
 */
package com.bosch.tt.privacypolicy.valueprovider;

/**
 * A source of documents: the list of those available, and one document by country and language.
 */
public interface ValueProvider {

    Response getAvailableDocuments();

    Response getDocument(String country, String language);
}
