/*
 * Reads JSON documents bundled in the app's assets. The list call loads every file in one asset
 * folder and joins the files that yield a JSON object into one JSON array string. The
 * single-document call loads one fixed file named from the folder and the document name. Both
 * calls return a Response: success with JSON text, or failure with a fixed message. Subclasses
 * reuse the context, the folder, the name fields and the file suffix to build their own paths.
 */
package com.bosch.de.tt.heathub.provider;

import android.content.Context;
import android.content.res.AssetManager;

import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.tt.privacypolicy.valueprovider.Response;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalValueProvider implements ValueProvider {

    protected static final String JSON_FILE_FORMAT = ".json";
    protected Context context;
    protected String documentName;
    protected String assetsFolderName;

    public LocalValueProvider(
            Context context, String assetsFolderName, String documentName) {
        // Holding the application context rather than the caller's keeps an Activity from being
        // held for the provider's lifetime.
        this.context = context.getApplicationContext();
        this.documentName = documentName;
        this.assetsFolderName = assetsFolderName;
    }

    @Override
    public Response getAvailableDocuments() {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            String[] files = assetManager.list(assetsFolderName);
            JSONArray responseArray = new JSONArray("[]");
            if (files != null) {
                for (String fileName : files) {
                    JSONObject json =
                            FileManagerUtil.jsonObjectFromFile(
                                    context, assetsFolderName + "/" + fileName);
                    // A file that fails to load is skipped, so an empty folder or a folder of
                    // unreadable files still succeeds with "[]".
                    if (json != null) {
                        responseArray.put(json);
                    }
                }
            }
            return new Response(true, responseArray.toString(), null);
        } catch (IOException | JSONException e) {
            return new Response(false, null, "The json reading failed!");
        }
    }

    @Override
    public Response getDocument(String documentId, String language) {
        String filePath =
                assetsFolderName + "/" + documentName + JSON_FILE_FORMAT;
        JSONObject json = FileManagerUtil.jsonObjectFromFile(context, filePath);
        if (json != null) {
            return new Response(true, json.toString(), null);
        } else {
            return new Response(false, null, "The json reading failed!");
        }
    }
}
