/*
 * Parses document JSON, either an array of documents or a single document, and upper-cases the
 * value under the country key in each object. The changed JSON is then serialised again.
 */
package com.bosch.de.tt.heathub.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Brings the country codes of document JSON to upper case, the form the providers compare
 * country codes in. JSON that cannot be read is returned unchanged.
 */
public final class CountryUtil {
    private static final String COUNTRY = "country";

    private CountryUtil() {
    }

    /**
     * Each element must be a JSON object; one element that is not an object throws, and the whole
     * input comes back unchanged.
     */
    public static String replaceCountryCodesInMetaDocumentsJson(String json) {
        try {
            JSONArray documents = new JSONArray(json);
            for (int i = 0; i < documents.length(); i++) {
                upperCaseCountry(documents.getJSONObject(i));
            }
            // The result is freshly serialised compact JSON, so spacing and key order may differ
            // from the input even where no country changed.
            return documents.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    public static String replaceCountryCodesInDocumentJson(String json) {
        try {
            JSONObject document = new JSONObject(json);
            upperCaseCountry(document);
            return document.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    private static void upperCaseCountry(JSONObject document) throws JSONException {
        if (document.has(COUNTRY)) {
            // Locale.ROOT keeps the mapping independent of the device locale, so "it" becomes "IT"
            // under a Turkish locale too, where default casing would give a dotted capital.
            document.put(COUNTRY, document.getString(COUNTRY).toUpperCase(Locale.ROOT));
        }
    }
}
