/*
 * Loads push-terms documents from assets by language alone. The list call is inherited from
 * LocalValueProvider.
 */
package com.bosch.de.tt.heathub.provider.pushterms;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.LocalValueProvider;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

public class PushOfflineValueProvider extends LocalValueProvider {

    public PushOfflineValueProvider(Context context, String assetsFolderName, String fileName) {
        super(context, assetsFolderName, fileName);
    }

    @Override
    public Response getDocument(String ignoredCountryCode, String language) {
        String filePath =
                assetsFolderName
                        + "/"
                        + documentName
                        + language.toLowerCase()
                        + JSON_FILE_FORMAT;
        JSONObject json = FileManagerUtil.jsonObjectFromFile(context, filePath);
        if (json != null) {
            return new Response(true, json.toString(), null);
        } else {
            return new Response(false, null, "The json reading failed!");
        }
    }
}
