/*
 * Builds floor tile models from domain data. The first factory turns one temperature measurement
 * into a sensor model with a type-specific title. The second turns a holiday configuration into a
 * date and mode pair using HolidayModeUtil. Each factory returns a floor model whose other part is
 * null.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.heathub.HolidayModeUtil;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;

public class AlternativeHomeFloorModelMapper {

    /**
     * String.format without a Locale uses the device default, so the decimal separator follows it,
     * for example "21.5" or "21,5".
     */
    @SuppressLint("DefaultLocale")
    public static AlternativeHomeFloorModel alternativeHomeFloorModel(Context context, TemperatureType type, Measurement measurement, Boolean isProgramActive,
            OperatingCondition condition) {
        // These placeholders are kept when measurement is null, so the tile shows "-" for both the
        // title and the value.
        String title = "-";
        String value = "-";

        if (measurement != null) {
            switch (type) {
                case TEMPERATURE_TYPE_ROOM:
                    title = context.getString(R.string.temperature_room);
                    break;
                case TEMPERATURE_TYPE_SUPPLY:
                    title = context.getString(R.string.temperature_supply);
                    break;
                case TEMPERATURE_TYPE_ACTUAL_SUPPLY:
                    title = context.getString(R.string.temperature_actual_supply);
                    break;
                case TEMPERATURE_TYPE_CHIMNEY:
                    title = context.getString(R.string.temperature_chimney);
                    break;
                case TEMPERATURE_TYPE_ROOM_SETPOINT:
                    title = context.getString(R.string.temperature_room_setpoint);
                    break;
                case TEMPERATURE_TYPE_ACTUAL:
                    title = context.getString(R.string.temperature_actual);
                    break;
            }
            // One decimal place with rounding, for example 21.46 becomes "21.5"; the unit is
            // passed separately rather than appended here.
            value = String.format("%.1f", measurement.getValue());
        }

        // The sensor icon and the degree unit are the same for every temperature type;
        // isProgramActive and condition are passed through unchanged.
        AlternativeHomeSensorModel alternativeHomeSensorModel = new AlternativeHomeSensorModel(title, value,
                                                                                               R.drawable.alternative_home_sensor_icon, context.getString(
                R.string.unit_degree), isProgramActive, condition);
        return new AlternativeHomeFloorModel(alternativeHomeSensorModel, null);
    }

    public static AlternativeHomeFloorModel alternativeHomeFloorModel(Context context, Circuit circuit, HolidayModeConfiguration model) {
        String date = HolidayModeUtil.dateString(model);
        String condition = HolidayModeUtil.modeString(model, circuit, context);

        AlternativeHomeHolidayModel alternativeHomeSensorModel = new AlternativeHomeHolidayModel(date, condition);
        return new AlternativeHomeFloorModel(null, alternativeHomeSensorModel);
    }
}
