/*
 * Parses the same way as DocumentAssembler, but the single document with its text becomes an
 * ImprintDocument; the list of available imprints is read exactly like that of other documents.
 */
package com.bosch.tt.privacypolicy.core.util;

import com.bosch.tt.privacypolicy.core.ImprintDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TextModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds imprints; their list is that of other documents. JSON that cannot be read gives null.
 */
public class ImprintAssembler implements Assembler {

    @Override
    public List<? extends Model> modelsFromJSON(String json) {
        // A new DocumentAssembler is made on each call; it has no fields, so nothing carries over
        // between calls.
        return new DocumentAssembler().modelsFromJSON(json);
    }

    @Override
    public TextModel textModelFromJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new ImprintDocument(object.optString("id"), object.optString("country"),
                    object.optString("language"), object.optInt("revision"), object.optString("text"));
        } catch (JSONException e) {
            return null;
        }
    }
}
