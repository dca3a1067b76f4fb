package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a recording template. There are no setters.
 */
public class Recording extends AdvancedBlock {

    public final RecordingTemplate template;

    public Recording(RecordingTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns interval.
     * 
     * @return {@link String}
     */
    public String getInterval() {
        return template.getInterval();
    }

    /**
     * Returns recordedResource.
     * 
     * @return {@link Reference}
     */
    public Reference getRecordedResource() {
        // Wraps the template's reference afresh on every call. The wrapper shares that reference
        // template.
        return new Reference(template.getRecordedResource());
    }

    /**
     * Returns recording.
     * 
     * @return {@link List} of {@link Record}
     */
    public List<Record> getRecording() {
        // A new list is built on each call. Each Record wraps the template's own entry.
        List<Record> newRecording = new ArrayList<Record>();
        for (RecordTemplate entry : template.getRecording()) {
            newRecording.add(new Record(entry));
        }
        return newRecording;
    }

    /**
     * Returns recordingType.
     * 
     * @return {@link String}
     */
    public String getRecordingType() {
        return template.getRecordingType();
    }

    /**
     * Returns sampleRate.
     * 
     * @return {@link String}
     */
    public String getSampleRate() {
        return template.getSampleRate();
    }

}
