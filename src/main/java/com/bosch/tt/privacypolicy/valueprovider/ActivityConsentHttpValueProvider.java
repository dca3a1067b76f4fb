/*
 * Builds request URLs from a fixed base address and the activity id given at construction. It
 * sends each as an HTTP GET through NetworkRequestSender and returns that Response.
 */
package com.bosch.tt.privacypolicy.valueprovider;

import com.bosch.tt.privacypolicy.valueprovider.util.NetworkRequestSender;

public class ActivityConsentHttpValueProvider implements ValueProvider {
    private static final String BASE_URL = "https://activities.docs-service.example";
    private String activityId;

    public ActivityConsentHttpValueProvider(String theActivityId) {
            activityId = theActivityId;
    }

    @Override
    public Response getAvailableDocuments() {
        String requestUrl = BASE_URL + "/api/v1/texts/activity/" + activityId;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }

    @Override
    public Response getDocument(String country, String language) {
        // Example: id "a1", country "DE" and language "de" give BASE_URL +
        // "/api/v1/texts/activity/a1/country/DE/language/de".
        String requestUrl = BASE_URL + "/api/v1/texts/activity/" + activityId + "/country/"
                + country + "/language/" + language;

        return NetworkRequestSender.runHttpGetRequest(requestUrl);
    }
}
