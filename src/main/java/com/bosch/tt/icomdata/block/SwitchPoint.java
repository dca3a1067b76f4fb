/*
 * Wraps a SwitchPointTemplate as one entry of a weekly schedule: a weekday, a minute of that day
 * and a setpoint string. It holds no state of its own beyond the template it wraps. Every getter
 * and setter goes through that template. Order and hashing use only the day and minute: hashCode
 * packs them into one number and compareTo subtracts those numbers. equals also requires the same
 * setpoint.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.util.NumberUtils;

public class SwitchPoint implements Comparable<SwitchPoint>, Cloneable {

    public static enum SwitchPointKind {
        POINT_STRING,
        POINT_FLOAT;
    }

    public static final int FIRST_MINUTE_OF_DAY = 0;
    /**
     * Minutes run from 0 up to, but not including, this value; the value also serves as the day
     * stride in hashCode.
     */
    public static final int LAST_MINUTE_OF_DAY = 1440;

    public final SwitchPointTemplate template;

    // Constructors
    public SwitchPoint(final SwitchPointTemplate template) {
        this.template = template;
    }

    public SwitchPoint(final WeekDay day, final String setpoint, final int time) {
        // The day is stored in the template under the name WeekDayUtils.toName gives it, and is
        // read back through WeekDayUtils.toWeekDay.
        this.template = new SwitchPointTemplate(WeekDayUtils.toName(day), setpoint, time);
    }

    // Methods
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof SwitchPoint)) {
            return false;
        }

        if (object == this) {
            return true;
        }

        final SwitchPoint sp = (SwitchPoint) object;

        // Because the setpoint is compared too, two points at the same day and minute with
        // different setpoints are unequal, although they hash and compare the same.
        return equalsToWeekDayAndTime(sp) && equalsToSetpoint(sp);
    }

    public boolean equalsToSetpoint(final SwitchPoint sp) {
        return this.getSetpoint().equals(sp.getSetpoint());
    }

    public boolean equalsToWeekDayAndTime(final SwitchPoint sp) {
        return this.getDayOfWeek().equals(sp.getDayOfWeek()) && this.getTime() == sp.getTime();
    }

    public WeekDay getDayOfWeek() {
        return WeekDayUtils.toWeekDay(this.template.getDayOfWeek());
    }

    public SwitchPointKind getKind() {
        // A setpoint that NumberUtils.isNumeric accepts makes a float point; any other text makes
        // a string point.
        if (NumberUtils.isNumeric(this.getSetpoint())) {
            return SwitchPointKind.POINT_FLOAT;
        } else {
            return SwitchPointKind.POINT_STRING;
        }
    }

    public String getSetpoint() {
        return this.template.getSetpoint();
    }

    public int getTime() {
        return this.template.getTime();
    }

    @Override
    public int hashCode() {
        // Builds a day-major key: the day value times 1440, plus the minute. For example, value 2
        // at minute 480 gives 2*1440+480 = 3360. Keys stay distinct while minutes stay below 1440.
        final int dayOfWeek = this.getDayOfWeek().getValue() * LAST_MINUTE_OF_DAY;
        return this.getTime() + dayOfWeek;
    }

    public void setDayOfWeek(final WeekDay day) {
        this.template.setDayOfWeek(WeekDayUtils.toName(day));
    }

    public void setSetpoint(final String setpoint) {
        this.template.setSetpoint(setpoint);
    }

    public void setTime(final int time) {
        this.template.setTime(time);
    }

    @Override
    public String toString() {
        return this.template.getDayOfWeek() + " " + this.template.getSetpoint() + " "
                + this.template.getTime();
    }

    @Override
    public SwitchPoint clone() {
        return new SwitchPoint(template.clone());
    }

    @Override
    public int compareTo(final SwitchPoint anotherSwitchPoint) {
        // Orders by that key, so sorting gives day-then-minute order; a result of 0 means same day
        // and minute, whatever the setpoints.
        return this.hashCode() - anotherSwitchPoint.hashCode();
    }
}
