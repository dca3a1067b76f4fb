/*
 * Parses JSON into activity consent models: an array becomes a list of MetaActivityDocument
 * entries, and a single object becomes one ActivityDocument with its text.
 */
package com.bosch.tt.privacypolicy.core.util;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TextModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds activity consents. JSON that cannot be read gives null.
 */
public class ActivityAssembler implements Assembler {

    @Override
    public List<MetaActivityDocument> modelsFromJSON(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<MetaActivityDocument> models = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object, which fails the whole
                // list, not just that element.
                JSONObject object = array.getJSONObject(i);
                // The opt getters never throw on absent keys: missing strings come back empty, and
                // a missing revision comes back as 0.
                models.add(new MetaActivityDocument(object.optString("id"), object.optString("country"),
                        object.optString("language"), object.optInt("revision")));
            }
            return models;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public TextModel textModelFromJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // The declared return type is TextModel, but the object returned is always an
            // ActivityDocument.
            return new ActivityDocument(object.optString("id"), object.optString("country"),
                    object.optString("language"), object.optInt("revision"), object.optString("text"));
        } catch (JSONException e) {
            return null;
        }
    }
}
