package com.bosch.tt.privacypolicy.valueprovider;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

/**
 * Retrieves terms of service documents over HTTP.
 */
public class TosHttpValueProvider implements ValueProvider {

    private static final String BASE_URL = "https://activities.docs-service.example";
    private String tosId;

    /**
     * An instance of this class can be used to retrieve terms of service documents.
     *
     * @param tosId
     *         The id of the terms of service whose documents should be retrieved.
     */
    public TosHttpValueProvider(final String tosId) {
        this.tosId = tosId;
    }

    @Override
    public Response getAvailableDocuments() {
        // Uses the v2 path. With tosId "7" this yields BASE_URL + "/api/v2/tos/texts/7".
        final String requestUrl = BASE_URL + "/api/v2/tos/texts/" + tosId;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }

    @Override
    public Response getDocument(final String country, final String language) {
        // Values are concatenated without encoding. Country "DE" and language "de" append
        // "/country/DE/language/de".
        final String requestUrl = BASE_URL + "/api/v2/tos/texts/" + tosId + "/country/"
                + country + "/language/" + language;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }
}
