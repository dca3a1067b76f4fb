package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * A single switch point of the switch program.
 *
 */
public class SwitchPointTemplate implements Template, Cloneable {

    @SerializedName("dayOfWeek")
    private String dayOfWeek;

    @SerializedName("setpoint")
    private String setpoint;

    /**
     * A primitive int, so time is never null. The range check below is its only guard.
     */
    @SerializedName("time")
    private int time;

    /**
     * Advanced constructor for {@link SwitchPointTemplate}.
     *
     * @param dayOfWeek
     *        The day of the week this switch point is set.
     * @param setpoint
     *        The setpoint temperature type of the switch point.
     * @param time
     *        The time of day of this switch point in minutes since midnight (e.g. 1440 minutes for 24h).
     */
    public SwitchPointTemplate(final String dayOfWeek, final String setpoint, final int time) {
        this.dayOfWeek = dayOfWeek;
        this.setpoint = setpoint;
        this.time = time;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getSetpoint() {
        return setpoint;
    }

    public int getTime() {
        return time;
    }

    /**
     * The time must lie in 0..1440 inclusive. For example, 0 and 1440 (24 × 60) pass, while -1 and
     * 1441 fail. Empty day or setpoint strings fail.
     */
    @Override
    public void semanticCheck() throws SemanticException {
        if ((dayOfWeek == null)
            || dayOfWeek.isEmpty()
            || (setpoint == null)
            || setpoint.isEmpty()
            || (time < 0)
            || (time > 1440)) {
            throw new SemanticException();
        }
    }

    public void setDayOfWeek(final String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setSetpoint(final String setpoint) {
        this.setpoint = setpoint;
    }

    public void setTime(final int time) {
        this.time = time;
    }

    /**
     * This override returns the concrete type, so callers need no cast. All three fields are
     * immutable or primitive, so the copy is independent.
     */
    @Override
    public SwitchPointTemplate clone() {
        return new SwitchPointTemplate(dayOfWeek, setpoint, time);
    }
}
