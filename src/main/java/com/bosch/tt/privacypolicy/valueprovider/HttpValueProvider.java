package com.bosch.tt.privacypolicy.valueprovider;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

/**
 * This value provider can be used to retrieve policies from the given server. It uses
 * the HTTP protocol for communication.
 */
public class HttpValueProvider implements ValueProvider {

    private String baseUrl;

    private String leanIX;

    /**
     * Creates a provider for the given base URL and LeanIX id.
     *
     * @param baseUrl
     *         The base URL of the server.
     *
     * @param leanIX
     *         The LeanIX id of the app to retrieve the data for.
     */
    public HttpValueProvider(final String baseUrl, final String leanIX) {
        // Must not end with a slash, since every path appended starts with one. A trailing slash
        // would produce "//api".
        this.baseUrl = baseUrl;
        this.leanIX = leanIX;
    }

    @Override
    public Response getAvailableDocuments() {
        final String requestUrl = baseUrl + "/api/v1/policies/application/" + leanIX;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }

    @Override
    public Response getDocument(final String country, final String language) {
        // Values are concatenated without encoding. Country "DE" and language "de" append
        // "/country/DE/language/de".
        final String requestUrl = baseUrl + "/api/v1/policies/application/" + leanIX
                + "/country/" + country
                + "/language/" + language;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }
}
