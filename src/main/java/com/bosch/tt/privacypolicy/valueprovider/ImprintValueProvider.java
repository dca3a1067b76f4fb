/*
 * Requests imprint documents for one legal entity, the default one when none is given, by joining
 * fixed URL parts and sending them as HTTP GETs through NetworkRequestSender.
 */
package com.bosch.tt.privacypolicy.valueprovider;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

/**
 * Retrieves imprint documents for a legal entity.
 */
public class ImprintValueProvider implements ValueProvider {
    public static final String DEFAULT_LEGAL_ENTITY = "TTDE";
    /**
     * Ends in a slash, so the legal entity can be appended directly.
     */
    private static final String BASE_URL = "https://policies.docs-service.example/api/v1/imprints/legalentity/";
    private static final String LANGUAGE = "language/";

    private final String legalEntity;

    public ImprintValueProvider() {
        this(DEFAULT_LEGAL_ENTITY);
    }

    public ImprintValueProvider(final String legalEntity) {
        this.legalEntity = legalEntity;
    }


    @Override
    public Response getAvailableDocuments() {
        final String requestUrl = BASE_URL + legalEntity;
        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }

    @Override
    public Response getDocument(String country, String language) {
        // The country argument is not used: the URL depends only on the legal entity and language.
        // For example, the default entity with "en" gives BASE_URL + "TTDE/language/en".
        final String requestUrl = BASE_URL + legalEntity + "/" + LANGUAGE + language;
        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }
}
