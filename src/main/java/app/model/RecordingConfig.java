/*
 * Gson-mapped recording configuration holding a sample rate, interval, recording type and a list
 * of RecordingPoint values, read from the JSON keys shown.
 */
package app.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RecordingConfig {
    @SerializedName("sampleRate")
    private SampleRate sampleRate;

    @SerializedName("interval")
    private String interval;

    @SerializedName("recording")
    private List<RecordingPoint> recording;

    @SerializedName("recording-type")
    private String recordingType;

    /**
     * Returns the stored list itself rather than a copy, so changes made by callers affect this
     * object.
     */
    public final List getRecording() {
        return recording;
    }

    @Override
    public final String toString() {
        // Dereferences sampleRate and iterates recording, so toString throws NullPointerException
        // if either JSON key was missing.
        String output = "recording-type: " + recordingType + "\n" +
                "interval: " + interval + "\n" +
                "sampleRate:\n" + sampleRate.toString() + "\n" +
                "recording: \n";

        StringBuilder outputBuilder = new StringBuilder(output);
        for (RecordingPoint point : recording) {
            outputBuilder.append("   ").append(point.toString()).append("\n");
        }

        return outputBuilder.toString();
    }
}
