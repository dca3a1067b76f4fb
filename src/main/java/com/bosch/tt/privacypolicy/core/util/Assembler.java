/*
 * Turns value-provider JSON into documents: modelsFromJSON reads the list of available documents,
 * and textModelFromJSON reads one document with its text.
 */
package com.bosch.tt.privacypolicy.core.util;

import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TextModel;

import java.util.List;

/**
 * Builds documents from the JSON of a value provider: a list of {"id", "country", "language",
 * "revision"} objects, or one such object with its "text".
 */
public interface Assembler {

    List<? extends Model> modelsFromJSON(String json);

    TextModel textModelFromJSON(String json);
}
