/*
 * Checks WeekDayUtils under Robolectric: each WeekDay survives the round trip through its gateway
 * name, unknown names and numbers map to WEEK_DAY_UNKNOWN, steps wrap across the week both ways,
 * and translated short names start on Monday.
 */
package com.bosch.tt.icomdata.block;

import static org.junit.Assert.assertEquals;

import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weekday rules that switch programs rest on: gateway names, wrap-around and Monday-first lists. */
@RunWith(RobolectricTestRunner.class)
public class WeekDayUtilsTest {

    @Test
    public void gatewayNamesMapBothWays() {
        for (WeekDay day : WeekDayUtils.weekDays()) {
            assertEquals(day, WeekDayUtils.toWeekDay(WeekDayUtils.toName(day)));
        }
        // Lower-case mo is not a gateway name, so the match is case-sensitive.
        assertEquals(WeekDay.WEEK_DAY_UNKNOWN, WeekDayUtils.toWeekDay("mo"));
        // The number 8 lies outside the week and gives WEEK_DAY_UNKNOWN rather than wrapping.
        assertEquals(WeekDay.WEEK_DAY_UNKNOWN, WeekDayUtils.toWeekDay(8));
    }

    @Test
    public void stepsWrapAroundTheWeek() {
        assertEquals(WeekDay.MO, WeekDayUtils.nextWeekDay(WeekDay.SU, 1));
        // Negative steps go back: Monday minus two wraps past Sunday to Saturday.
        assertEquals(WeekDay.SA, WeekDayUtils.nextWeekDay(WeekDay.MO, -2));
        assertEquals(WeekDay.SU, WeekDayUtils.previousWeekDay(WeekDay.MO, 1));
    }

    @Test
    public void translatedWeekStartsOnMonday() {
        // Sets the JVM-wide default locale for the rest of the run, so the names below are the US
        // English ones.
        Locale.setDefault(Locale.US);
        assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"),
                WeekDayUtils.getTranslatedShortWeekDays());
        // Full day names are accepted too, though the list above holds short ones.
        assertEquals(WeekDay.SU, WeekDayUtils.translationToWeekDay("Sunday"));
    }
}
