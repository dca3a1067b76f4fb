/*
 * Checks three domain rules with plain objects and no screens: which switch point of an
 * EMSSwitchProgram holds at a moment, including the wrap back into the previous week; that a level
 * parsed by Gson equals its clone for both TypedLevelConfig subclasses; and that bus and system
 * lookups fall back to an unsupported constant. The helpers point and tuesdayAt build the inputs,
 * and each test makes its own objects, so the tests share no state.
 */
package com.bosch.de.tt.heathub.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TemperatureLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Domain rules the screens rest on: the switch point in effect at a time, copies of a level, and
 * bus and system types from the gateway's values.
 */
public class DomainRulesTest {

    /**
     * Builds a switch point from a weekday and a time in minutes after midnight, so 6 * 60 is
     * 06:00 and 22 * 60 is 22:00.
     */
    private static SwitchPoint point(WeekDay day, int minute) {
        SwitchPoint point = new SwitchPoint();
        point.setDay(day);
        point.setTime(minute);
        return point;
    }

    /** 15 December 2026 is a Tuesday. */
    private static Date tuesdayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Only the fields passed to set change; the milliseconds keep the value of the moment
        // getInstance was called, in the default time zone.
        calendar.set(2026, Calendar.DECEMBER, 15, hour, minute, 0);
        return calendar.getTime();
    }

    @Test
    public void theSwitchPointInEffectIsTheLastOneBeforeTheTime() {
        SwitchPoint mondayMorning = point(WeekDay.MONDAY, 6 * 60);
        SwitchPoint tuesdayMorning = point(WeekDay.TUESDAY, 6 * 60);
        SwitchPoint tuesdayNight = point(WeekDay.TUESDAY, 22 * 60);
        SwitchPoint fridayNight = point(WeekDay.FRIDAY, 22 * 60);
        EMSSwitchProgram program = new EMSSwitchProgram("A");
        program.setSwitchPoints(Arrays.asList(mondayMorning, tuesdayMorning, tuesdayNight, fridayNight));

        // Traced: at 06:00 the Tuesday morning point has just begun, and at 21:59 the Tuesday
        // night point at 22:00 has not, so both give tuesdayMorning; at 05:59 the last earlier
        // point is Monday's 06:00.
        assertSame(tuesdayMorning, program.getSwitchPointAtDate(tuesdayAt(6, 0)));
        assertSame(tuesdayMorning, program.getSwitchPointAtDate(tuesdayAt(21, 59)));
        assertSame(mondayMorning, program.getSwitchPointAtDate(tuesdayAt(5, 59)));

        // Before the week's first point the last point of the previous week holds.
        program.setSwitchPoints(Arrays.asList(tuesdayMorning, fridayNight));
        // With only Tuesday 06:00 and Friday 22:00 left, Tuesday 05:00 comes before both, so the
        // lookup must reach back to Friday 22:00.
        assertSame(fridayNight, program.getSwitchPointAtDate(tuesdayAt(5, 0)));
    }

    @Test
    public void aCopiedLevelKeepsItsNamePathAndText() {
        // One JSON object is parsed into both subclasses, so the two levels carry the same name,
        // path, resource_id and type.
        String level = "{\"name\":\"comfort\",\"path\":\"/heatingCircuits/%@/temperatureLevels/comfort\","
                + "\"resource_id\":\"temperature_level_comfort\",\"type\":\"TYPE_2\"}";
        TypedLevelConfig temperatureLevel = new Gson().fromJson(level, TemperatureLevelConfig.class);
        TypedLevelConfig switchPointLevel = new Gson().fromJson(level, SwitchPointLevelConfig.class);
        // assertEquals relies on the level classes' equals, so any field that equals compares but
        // clone leaves out makes this fail.
        assertEquals(temperatureLevel, temperatureLevel.clone());
        assertEquals(switchPointLevel, switchPointLevel.clone());
    }

    @Test
    public void unknownBusAndSystemValuesAreUnsupported() {
        // 99 and 7 match no known bus or system type, while 2 is the heat pump, so both the lookup
        // and its fallback are pinned.
        assertEquals(BusType.BUS_TYPE_UNSUPPORTED, BusType.getBusTypeByValue(99));
        assertEquals(SystemType.SYSTEM_TYPE_HEAT_PUMP, SystemType.getSystemTypeByValue(2));
        assertEquals(SystemType.SYSTEM_TYPE_UNSUPPORTED, SystemType.getSystemTypeByValue(7));
    }
}
