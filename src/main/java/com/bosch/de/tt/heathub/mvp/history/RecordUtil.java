/*
 * Static helpers for record values, with near-equality on floats instead of exact comparison, plus
 * the recording paths and line colours that depend on circuit and bus type.
 */
package com.bosch.de.tt.heathub.mvp.history;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;

/**
 * Arithmetic on recorded values, whose slots hold the sum y of c samples.
 */
public final class RecordUtil {

    /**
     * Two floats closer than this count as equal, so a count of 0.00005 is treated as zero.
     */
    private static final float EPSILON = 0.0001F;

    private RecordUtil() {
    }

    /**
     * The mean of a slot: its sum divided by its sample count; 0 for a slot without samples.
     */
    public static float calculateAverage(float sum, float count) {
        // For example sum 10 over count 4 gives 2.5.
        return equalFloat(count, 0) ? 0 : sum / count;
    }

    public static boolean equalFloat(float first, float second) {
        return Math.abs(first - second) < EPSILON;
    }

    /**
     * Rounds to the nearest multiple of step, for example 21.26 with step 0.1 gives 21.3.
     */
    public static float roundFloat(float value, float step) {
        // The result is a float product, so it can carry float error in the last digits.
        return Math.round(value / step) * step;
    }

    /**
     * The temperature recording of a circuit: a hot water circuit's actual temperature, any other
     * circuit's room temperature.
     */
    public static String getCircuitRecordingPath(Circuit circuit) {
        // A circuit with path id hc1 that is not a DHWCircuit gives
        // /recordings/heatingCircuits/hc1/roomtemperature.
        return circuit instanceof DHWCircuit ? "/recordings/dhwCircuits/" + circuit.getPathID() + "/actualTemp"
                : "/recordings/heatingCircuits/" + circuit.getPathID() + "/roomtemperature";
    }

    /**
     * The line colour of a circuit's temperature: one for hot water circuits, one for the others.
     */
    public static int getTemperatureRecordColor(Circuit circuit) {
        return circuit instanceof DHWCircuit ? R.color.record_dhw_temperature : R.color.record_room_temperature;
    }

    /**
     * The outdoor temperature recording, whose sensor path differs on CAN systems.
     */
    public static String getOutdoorTemperaturePath(BusType busType) {
        // Any bus type other than CAN, null included, gets the second path.
        return busType == BusType.BUS_TYPE_CAN ? "/recordings/system/sensors/outdoorTemperatures/t1"
                : "/recordings/system/sensors/temperatures/outdoor_t1";
    }
}
