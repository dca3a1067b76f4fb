/*
 * Captures Map<String, List<InfoServiceMessage>> for Gson, so list elements are rebuilt as
 * InfoServiceMessage objects when stored messages are parsed.
 */
package com.bosch.de.tt.heathub.service.sharedpreferencesmigration;

import com.bosch.de.tt.heathub.mvc.info.InfoServiceMessage;

import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

class InfoServiceMessageListMapTypeToken  extends TypeToken<Map<String, List<InfoServiceMessage>>> {
    public InfoServiceMessageListMapTypeToken() {
    }
}
