/*
 * Serves a language-specific imprint document from the app's assets and rewrites its country codes
 * before returning it as a Response. The document list comes unchanged from the inherited
 * getAvailableDocuments.
 */
package com.bosch.de.tt.heathub.provider.imprint;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.LocalCountryCodeReplacerValueProvider;
import com.bosch.de.tt.heathub.util.CountryUtil;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

/**
 * Same replacement as the parent, but the file name has no country part.
 */
public class ImprintOfflineValueProvider extends LocalCountryCodeReplacerValueProvider {

    public ImprintOfflineValueProvider(
            Context context, String assetsFolderName, String fileName) {
        super(context, assetsFolderName, fileName);
    }

    /**
     * The country argument is never read, so callers may pass any value, but language must not be
     * null because it is lower-cased.
     */
    @Override
    public Response getDocument(String ignoredCountryCode, String language) {
        // E.g. folder "docs", name "imprint_", language "EN" -> "docs/imprint_en.json".
        String filePath =
                assetsFolderName
                        + "/"
                        + documentName
                        + language.toLowerCase()
                        + JSON_FILE_FORMAT;
        // A null result becomes a failed Response carrying an error message rather than an
        // exception.
        JSONObject json = FileManagerUtil.jsonObjectFromFile(context, filePath);
        if (json != null) {
            // The parsed JSON is serialised back to a string so CountryUtil can rewrite it before
            // it is returned.
            return new Response(
                    true,
                    CountryUtil.replaceCountryCodesInDocumentJson(json.toString()),
                    null);
        } else {
            return new Response(false, null, "The json reading failed!");
        }
    }
}
