/*
 * Gson-mapped data point with nullable Float values read from JSON keys "c" and "y"; toString
 * lists y before c.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RecordingPoint {
    @SerializedName("c")
    private Float cValue;

    @SerializedName("y")
    private Float yValue;

    public final Float getCValue() {
        return this.cValue;
    }

    public final Float getYValue() {
        return this.yValue;
    }

    @Override
    public final String toString() {
        return "y: " + this.yValue + " - " + "c: " + this.cValue;
    }
}
