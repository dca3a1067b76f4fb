/*
 * Captures Map<String, FuelCellOffset> for Gson, so parsed values come back as FuelCellOffset
 * objects rather than generic maps.
 */
package com.bosch.de.tt.heathub.service.sharedpreferencesmigration;

import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class FuelCellOffsetMapTypeToken extends TypeToken<Map<String, FuelCellOffset>> {
    public FuelCellOffsetMapTypeToken() {
    }
}
