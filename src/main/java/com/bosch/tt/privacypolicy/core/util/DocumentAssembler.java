/*
 * Parses value-provider JSON with org.json into MetaDocument lists and Document text models;
 * modelsFromJSON hands each array element to modelFromJSON. Missing fields come out as the empty
 * string or revision 0 rather than failing, so only malformed JSON gives null.
 */
package com.bosch.tt.privacypolicy.core.util;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.MetaDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TextModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds privacy policy and terms documents. JSON that cannot be read gives null.
 */
public class DocumentAssembler implements Assembler {

    @Override
    public List<MetaDocument> modelsFromJSON(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<MetaDocument> models = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // Each element is written back to a string and parsed again by modelFromJSON; an
                // element that is not an object throws here, so the whole list becomes null.
                // Example: [{"id":"a","revision":3}] gives one MetaDocument with id "a", empty
                // country and language, and revision 3.
                models.add(modelFromJSON(array.getJSONObject(i).toString()));
            }
            return models;
        } catch (JSONException e) {
            return null;
        }
    }

    public MetaDocument modelFromJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new MetaDocument(object.optString("id"), object.optString("country"), object.optString("language"),
                    object.optInt("revision"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public TextModel textModelFromJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Document(object.optString("id"), object.optString("country"), object.optString("language"),
                    object.optInt("revision"), object.optString("text"));
        } catch (JSONException e) {
            return null;
        }
    }
}
