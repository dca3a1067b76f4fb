/*
 * One entry of a weekly program: a setpoint that takes effect on a weekday at a time given in
 * minutes of the day.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.io.Serializable;

public class SwitchPoint implements Serializable, Cloneable {

    public Setpoint setpoint;

    public WeekDay day;

    public int time;

    public SwitchPoint() {
        //Nothing to do
    }

    public WeekDay getDay() {
        return day;
    }

    public Setpoint getSetpoint() {
        return setpoint;
    }

    public int getTime() {
        return time;
    }

    public void setDay(WeekDay day) {
        this.day = day;
    }

    public void setSetpoint(Setpoint setpoint) {
        this.setpoint = setpoint;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Equal when day and time match and both setpoints have the same type; setpoint values are not
     * compared, and this side's setpoint must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof SwitchPoint) {
            SwitchPoint other = (SwitchPoint) o;
            if (this.day == other.day && this.time == other.time
                    && this.setpoint.getType() == other.getSetpoint().getType()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Prints only the time and the setpoint value, not the day.
     */
    @Override
    public String toString() {
        return String.format("HHSwitchPoint: Time: <%d> Value: <%f>",
                time, setpoint.getMeasurement().getValue());
    }

    /**
     * The setpoint goes through its own clone method instead of being shared with the copy; day
     * and time are plain values.
     */
    @Override
    public SwitchPoint clone() {
        SwitchPoint clone = new SwitchPoint();
        clone.setpoint = setpoint.clone();
        clone.day = day;
        clone.time = time;
        return clone;
    }

}
