/*
 * Fetches privacy documents through ProductionValueProvider and rewrites country codes in
 * successful results with CountryUtil. Failed responses are left untouched.
 */
package com.bosch.de.tt.heathub.provider.privacypolicy;

import com.bosch.de.tt.heathub.util.CountryUtil;
import com.bosch.tt.privacypolicy.valueprovider.ProductionValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.Response;

public class PrivacyOnlineValueProvider extends ProductionValueProvider {

    public PrivacyOnlineValueProvider(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public Response getAvailableDocuments() {
        Response response = super.getAvailableDocuments();
        // A list is rewritten with the meta-documents variant, and a single document below uses
        // the document variant.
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
    public Response getDocument(String ignoredCountryCode, String language) {
        // The caller's country is dropped: every request asks the parent for the "DE" document in
        // the given language, and the country codes in the returned JSON are replaced afterwards.
        Response response = super.getDocument("DE", language);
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
