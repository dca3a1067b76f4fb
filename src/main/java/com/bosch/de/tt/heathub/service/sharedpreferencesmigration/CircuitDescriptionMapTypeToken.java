/*
 * Subclassing TypeToken captures the full generic type, which Gson needs to rebuild these nested
 * circuit-description maps.
 */
package com.bosch.de.tt.heathub.service.sharedpreferencesmigration;

import com.bosch.tt.icomdata.block.CircuitDescription;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class CircuitDescriptionMapTypeToken extends TypeToken<Map<String, Map<String, CircuitDescription>>> {
    public CircuitDescriptionMapTypeToken() {
    }
}
