/*
 * Serves the same asset JSON as LocalValueProvider but runs successful results through
 * CountryUtil's country-code replacement. Lists use the meta-documents variant and single
 * documents use the document variant. A failed list response is passed through untouched, error
 * message included. A single document is read from a file named by country and language instead of
 * the parent's fixed name.
 */
package com.bosch.de.tt.heathub.provider;

import android.content.Context;

import com.bosch.de.tt.heathub.util.CountryUtil;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public class LocalCountryCodeReplacerValueProvider extends LocalValueProvider {

    public LocalCountryCodeReplacerValueProvider(
            Context context, String assetsFolderName, String fileName) {
        super(context, assetsFolderName, fileName);
    }

    @Override
    public Response getAvailableDocuments() {
        Response response = super.getAvailableDocuments();
        // Only a successful response carries JSON to rewrite, so a failure is returned exactly as
        // the parent built it.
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
    public Response getDocument(String country, String language) {
        // The country and language pick the file, e.g. folder "docs", name "pp_", country "DE",
        // language "EN" -> "docs/pp_de_en.json". Neither may be null.
        String filePath =
                assetsFolderName
                        + "/"
                        + documentName
                        + country.toLowerCase()
                        + "_"
                        + language.toLowerCase()
                        + JSON_FILE_FORMAT;
        // A null result from the helper becomes a failed Response with a fixed message.
        JSONObject json = FileManagerUtil.jsonObjectFromFile(context, filePath);
        if (json != null) {
            return new Response(
                    true,
                    CountryUtil.replaceCountryCodesInDocumentJson(json.toString()),
                    null);
        } else {
            return new Response(false, null, "The json reading failed!");
        }
    }
}
