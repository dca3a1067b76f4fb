/*
 * Loads one usage-statistics document from assets, choosing the file by language only. The
 * document id is ignored, and the list call is inherited.
 */
package com.bosch.de.tt.heathub.provider.analytics;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.LocalValueProvider;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;

import java.util.Locale;

import org.json.JSONObject;

public final class UsageStatisticsOfflineValueProvider extends LocalValueProvider {

    public UsageStatisticsOfflineValueProvider(Context context, String assetsFolderName, String fileName) {
        super(context, assetsFolderName, fileName);
    }

    @Override
    public Response getDocument(String documentId, String language) {
        // The language is lowercased in the default locale and appended with no separator. For
        // example, folder "stats", name "usage_" and language "EN" give "stats/usage_en.json". A
        // null language throws.
        String filePath = assetsFolderName + "/" + documentName + language.toLowerCase(Locale.getDefault()) + ".json";
        JSONObject json = FileManagerUtil.jsonObjectFromFile(context, filePath);
        return json != null ? new Response(true, json.toString(), null) : new Response(false, null, "The json reading failed!");
    }
}
