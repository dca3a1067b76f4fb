/*
 * Describes one data recording: its sample rate, recording type, interval, the list of recorded
 * points and a reference to the recorded resource. semanticCheck validates in three steps: the
 * inherited checks, then a single condition requiring every field present and the three strings
 * non-empty, then each record and finally the resource reference. Because the null tests come
 * first, the later loop and reference check never see a null list or reference.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The template of the data recording holds the information about the
 * period of the recording, the recording data itself and the interval of the recording.
 *
 */
public class RecordingTemplate extends AdvancedTemplate {

    @SerializedName("sampleRate")
    private String sampleRate;

    @SerializedName("recording")
    private List<RecordTemplate> recording;

    /**
     * The JSON key contains a hyphen, which a Java field name cannot, so the mapping relies on the
     * annotation.
     */
    @SerializedName("recording-type")
    private String recordingType;

    @SerializedName("interval")
    private String interval;

    @SerializedName("recordedResource")
    private ReferenceTemplate recordedResource;

    public String getInterval() {
        return interval;
    }

    public ReferenceTemplate getRecordedResource() {
        return recordedResource;
    }

    public List<RecordTemplate> getRecording() {
        return recording;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if ((sampleRate == null)
            || sampleRate.isEmpty()
            || (recording == null)
            || (recordingType == null)
            || recordingType.isEmpty()
            || (interval == null)
            || getInterval().isEmpty()
            || (recordedResource == null)) {
            throw new SemanticException();
        }

        // An empty recording list passes; each record needs non-null c and y, and the reference
        // needs a non-empty id and uri.
        for (final RecordTemplate template : recording) {
            template.semanticCheck();
        }

        recordedResource.semanticCheck();
    }

    public void setInterval(final String interval) {
        this.interval = interval;
    }

    public void setRecordedResource(final ReferenceTemplate recordedResource) {
        this.recordedResource = recordedResource;
    }

    public void setRecording(final List<RecordTemplate> recording) {
        this.recording = recording;
    }

    public void setRecordingType(final String recordingType) {
        this.recordingType = recordingType;
    }

    public void setSampleRate(final String sampleRate) {
        this.sampleRate = sampleRate;
    }
}
