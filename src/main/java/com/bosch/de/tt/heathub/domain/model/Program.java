/*
 * Holds a weekly list of switch points and finds the one in force at a given date, while
 * subclasses supply the time raster, program type and level configurations. The lookup walks the
 * list in order, so switchPoints must be sorted by weekday ordinal and then by time in minutes.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class Program implements Serializable {

    protected List<SwitchPoint> switchPoints;

    /**
     * Keeps the last point whose weekday is earlier, or on the same weekday with a time at or
     * before the date's minute of day, and stops at the first later point. If no point qualifies,
     * the last point of the list carries over from the previous week. For example, with points at
     * ordinal 0 at 480 min and ordinal 3 at 600 min, a date on ordinal 0 at 360 min breaks at once
     * and returns the ordinal 3 point.
     */
    public SwitchPoint getSwitchPointAtDate(Date date) {
        SwitchPoint switchPointAtDate = null;
        if (switchPoints == null) {
            return null;
        }

        WeekDay currentWeekDay = TimeUtils.dayOfWeek(date);
        int time = TimeUtils.convertToMinutes(date);
        for (int i = 0; i < switchPoints.size(); i++) {
            SwitchPoint switchPoint = switchPoints.get(i);
            if (switchPoint.getDay().ordinal() < currentWeekDay.ordinal()) {
                // earlier weekday
                switchPointAtDate = switchPoint;
            } else if (switchPoint.getDay() == currentWeekDay) {
                // same day of week: check switching time
                if (switchPoint.getTime() <= time) {
                    // yes, switch point is correct
                    switchPointAtDate = switchPoint;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        if (null == switchPointAtDate && !switchPoints.isEmpty()) {
            switchPointAtDate = switchPoints.get(switchPoints.size() - 1);
        }
        return switchPointAtDate;
    }

    public List<SwitchPoint> getSwitchPoints() {
        return switchPoints;
    }

    public void setSwitchPoints(List<SwitchPoint> switchPoints) {
        this.switchPoints = switchPoints;
    }

    public abstract int getSwitchPointTimeRaster();

    public abstract SwitchProgramType getType();

    public abstract List<? extends TypedLevelConfig> getLevelConfigs();

}
