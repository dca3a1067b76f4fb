/*
 * Models a switch program: a setpoint property reference, limits on the number of switch points in
 * total and per day, a time raster, a writeable flag and the list of switch points. semanticCheck
 * requires every field, then checks each switch point, then the setpoint reference. clone builds a
 * new instance copying id, type and the scalar fields and shares the reference. It gives the clone
 * its own list of cloned switch points, so editing a cloned point does not touch the original.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Switch program with a set of switching points.
 *
 */
public class SwitchProgramTemplate extends SimpleTemplate implements Cloneable {

    @SerializedName("setpointProperty")
    private ReferenceTemplate setpointProperty;

    @SerializedName("maxNbOfSwitchPoints")
    private Integer maxNbOfSwitchPoints;

    @SerializedName("maxNbOfSwitchPointsPerDay")
    private Integer maxNbOfSwitchPointsPerDay;

    @SerializedName("switchPointTimeRaster")
    private Integer switchPointTimeRaster;

    /**
     * This class declares its own writeable field with no initializer, so it starts as null and
     * must be set before semanticCheck passes.
     */
    @SerializedName("writeable")
    private Integer writeable;

    @SerializedName("switchPoints")
    private List<SwitchPointTemplate> switchPoints;

    public Integer getMaxNbOfSwitchPoints() {
        return maxNbOfSwitchPoints;
    }

    public Integer getMaxNbOfSwitchPointsPerDay() {
        return maxNbOfSwitchPointsPerDay;
    }

    public ReferenceTemplate getSetpointProperty() {
        return setpointProperty;
    }

    public Integer getSwitchPointTimeRaster() {
        return switchPointTimeRaster;
    }

    public List<SwitchPointTemplate> getSwitchPoints() {
        return switchPoints;
    }

    public Integer getWriteable() {
        return writeable;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        // For the limits and the raster only null is tested; their values are not applied to
        // switchPoints in this method.
        if ((setpointProperty == null)
            || (maxNbOfSwitchPoints == null)
            || (maxNbOfSwitchPointsPerDay == null)
            || (switchPointTimeRaster == null)
            || (writeable == null)
            || (switchPoints == null)) {
            throw new SemanticException();
        }
        // Each point must have a non-empty day and setpoint and a time from 0 to 1440 inclusive;
        // for example 1440 passes and 1441 fails.
        for (final SwitchPointTemplate template : switchPoints) {
            template.semanticCheck();
        }
        setpointProperty.semanticCheck();
    }

    public void setMaxNbOfSwitchPoints(final Integer maxNbOfSwitchPoints) {
        this.maxNbOfSwitchPoints = maxNbOfSwitchPoints;
    }

    public void setMaxNbOfSwitchPointsPerDay(final Integer maxNbOfSwitchPointsPerDay) {
        this.maxNbOfSwitchPointsPerDay = maxNbOfSwitchPointsPerDay;
    }

    public void setSetpointProperty(final ReferenceTemplate setpointProperty) {
        this.setpointProperty = setpointProperty;
    }

    public void setSwitchPointTimeRaster(final Integer switchPointTimeRaster) {
        this.switchPointTimeRaster = switchPointTimeRaster;
    }

    public void setSwitchPoints(final List<SwitchPointTemplate> switchPoints) {
        this.switchPoints = switchPoints;
    }

    public void setWriteable(final Integer writeable) {
        this.writeable = writeable;
    }

    @Override
    public SwitchProgramTemplate clone() {
        final SwitchProgramTemplate clone = new SwitchProgramTemplate();
        clone.setId(this.getId());
        clone.setType(this.getType());
        // The same ReferenceTemplate object is shared with the clone, so changing its id through
        // the clone also changes the original's.
        clone.setSetpointProperty(this.setpointProperty);
        clone.setMaxNbOfSwitchPoints(this.maxNbOfSwitchPoints);
        clone.setMaxNbOfSwitchPointsPerDay(this.maxNbOfSwitchPointsPerDay);
        clone.setSwitchPointTimeRaster(this.switchPointTimeRaster);
        clone.setWriteable(this.writeable);

        // switchPoints must be non-null here or the loop throws NullPointerException; an empty
        // list yields an empty copy.
        ArrayList<SwitchPointTemplate> switchPointTemplatesClones = new ArrayList<>();
        for (final SwitchPointTemplate switchPointTemplate : switchPoints) {
            switchPointTemplatesClones.add(switchPointTemplate.clone());
        }
        clone.setSwitchPoints(switchPointTemplatesClones);

        return clone;
    }
}
