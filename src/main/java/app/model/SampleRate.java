/*
 * Gson-mapped sample rate holding a Float value, a unit string and an offset string read from key
 * "offsetMS", printed one per line.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SampleRate {
    @SerializedName("offsetMS")
    private String offsetMs;

    @SerializedName("unit")
    private String unit;

    @SerializedName("value")
    private Float value;

    @Override
    public final String toString() {
        return "value: " + value + "\n" +
                "unit: " + unit + "\n" +
                "offsetMS: " + offsetMs;
    }
}
