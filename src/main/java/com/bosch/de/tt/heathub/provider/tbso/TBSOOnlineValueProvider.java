/*
 * Wraps ActivityConsentHttpValueProvider so that successful list and document responses come back
 * with their country codes replaced by CountryUtil. Failed responses are returned unchanged.
 */
package com.bosch.de.tt.heathub.provider.tbso;

import com.bosch.de.tt.heathub.util.CountryUtil;
import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.Response;

public class TBSOOnlineValueProvider extends ActivityConsentHttpValueProvider {

    public TBSOOnlineValueProvider(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public Response getAvailableDocuments() {
        Response response = super.getAvailableDocuments();
        // The new Response keeps success set and a null error, and carries only the rewritten
        // JSON.
        if (response.isSuccess()) {
            return new Response(
                    true,
                    CountryUtil.replaceCountryCodesInMetaDocumentsJson(response.getJson()),
                    null);
        } else {
            return response;
        }
    }

    @Override
    public Response getDocument(String countryCode, String language) {
        // The caller's country code is passed on as given, unlike in PrivacyOnlineValueProvider,
        // and only the response body is rewritten afterwards.
        Response response = super.getDocument(countryCode, language);
        if (response.isSuccess()) {
            return new Response(
                    true,
                    CountryUtil.replaceCountryCodesInDocumentJson(response.getJson()),
                    null);
        } else {
            return response;
        }
    }
}
