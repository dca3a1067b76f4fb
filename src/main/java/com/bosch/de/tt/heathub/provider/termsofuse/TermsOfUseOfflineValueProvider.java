package com.bosch.de.tt.heathub.provider.termsofuse;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.LocalValueProvider;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;

import org.json.JSONObject;

/**
 * Value provider to get terms of use in offline mode.
 */
public class TermsOfUseOfflineValueProvider extends LocalValueProvider{

    public TermsOfUseOfflineValueProvider(Context context, String assetsFolderName, String documentName){
        super(context, assetsFolderName, documentName);
    }

    /**
     * Reads the terms of use from the assets. Locale and appID are lower-cased and appended
     * directly to documentName, so folder "terms", documentName "tou_", locale "DE" and appID
     * "App" give "terms/tou_de_app.json". Neither may be null.
     */
    @Override
    public Response getDocument(String documentLocale, String appID){
        // builds the asset path of the JSON document from the locale and the appID
        String jsonPath = assetsFolderName + "/" + documentName + documentLocale.toLowerCase() + "_"
                + appID.toLowerCase() + ".json";
        JSONObject fileJSON = FileManagerUtil.jsonObjectFromFile(context, jsonPath);
        // A null result from the file read gives a failed Response that carries only the error
        // text.
        if(null != fileJSON){
            return new Response(true, fileJSON.toString(), null);
        } else{
            return new Response(false, null, "The json reading failed!");
        }
    }
}
