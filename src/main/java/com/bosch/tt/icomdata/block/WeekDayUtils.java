/*
 * Converts week days between four forms: the WeekDay enum numbered 1 (Monday) to 7 (Sunday),
 * two-letter codes such as "Mo", localized names from DateFormatSymbols, and Calendar day-of-week
 * constants. All methods are static and keep no state. Lists of names and days are built
 * Monday-first with Sunday last, so a list index plus one equals the enum value;
 * translationToWeekDay relies on this. nextWeekDay and previousWeekDay do their arithmetic on the
 * numeric values and map back through toWeekDay(int).
 */
package com.bosch.tt.icomdata.block;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WeekDayUtils {

    public static WeekDay getTodayWeekDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar counts from Sunday while the enum starts on Monday, so each constant is mapped
        // by name; the default branch returns null rather than WEEK_DAY_UNKNOWN.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
            return WeekDay.SU;
        case Calendar.MONDAY:
            return WeekDay.MO;
        case Calendar.TUESDAY:
            return WeekDay.TU;
        case Calendar.WEDNESDAY:
            return WeekDay.WE;
        case Calendar.THURSDAY:
            return WeekDay.TH;
        case Calendar.FRIDAY:
            return WeekDay.FR;
        case Calendar.SATURDAY:
            return WeekDay.SA;
        default:
            return null;
        }
    }

    public static List<String> getTranslatedShortWeekDays() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        // Short names come from the default locale and are reordered Monday-first by
        // startWithMonday.
        return startWithMonday(dfs.getShortWeekdays());
    }

    public static List<String> getTranslatedWeekDays() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        return startWithMonday(dfs.getWeekdays());
    }

    public static WeekDay nextWeekDay(WeekDay weekDay, int days) {
        // A negative shift becomes the equivalent forward shift: for -3, -3 % 7 is -3, times -1
        // gives 3, and 7 - 3 = 4, so MO moves to 1 + 4 = 5, FR.
        if (days < 0)
            days = 7 - days % 7 * -1;
        int nextWeekDay = weekDay.getValue() + days;
        // Wraps past Sunday by one week: TH (4) plus 5 is 9, minus 7 gives 2, TU.
        if (nextWeekDay > 7)
            nextWeekDay -= 7;
        return toWeekDay(nextWeekDay);
    }

    public static WeekDay previousWeekDay(WeekDay weekDay, int days) {
        // Uses the same negative conversion as nextWeekDay, so going back -3 days becomes going
        // back 4, which equals going forward 3.
        if (days < 0)
            days = 7 - days % 7 * -1;
        int nextWeekDay = weekDay.getValue() - days;
        // Wraps before Monday: MO (1) minus 4 is -3, plus 7 gives 4, TH.
        if (nextWeekDay < 1)
            nextWeekDay += 7;
        return toWeekDay(nextWeekDay);
    }

    public static List<String> startWithMonday(String[] weekdays) {
        // Copying into an ArrayList lets the sublist view below grow, which a fixed-size
        // Arrays.asList list would not allow.
        List<String> shortWeekDayList = new ArrayList<>(Arrays.asList(weekdays));
        // The input follows Calendar indexing, Sunday at 1 and Saturday at 7, so indexes 2 to 7
        // give Monday to Saturday and index 0 is dropped.
        shortWeekDayList = shortWeekDayList.subList(2, 8);
        // Appending through the view puts Sunday at the end, giving seven Monday-first entries.
        shortWeekDayList.add(weekdays[1]);
        return shortWeekDayList;
    }

    public static WeekDay toWeekDay(int day) {
        WeekDay weekday = WeekDay.WEEK_DAY_UNKNOWN;
        if (day < 1 || day > 7) {
            return weekday;
        }
        // Relies on the constants being declared MO to SU in value order: 3 selects values()[2],
        // WE.
        return WeekDay.values()[day - 1];
    }

    public static WeekDay toWeekDay(String day) {
        WeekDay weekday = WeekDay.WEEK_DAY_UNKNOWN;
        // Matching is exact and case-sensitive; an unknown code gives WEEK_DAY_UNKNOWN, while a
        // null day throws NullPointerException from the string switch.
        switch (day) {
        case "Mo":
            weekday = WeekDay.MO;
            break;
        case "Tu":
            weekday = WeekDay.TU;
            break;
        case "We":
            weekday = WeekDay.WE;
            break;
        case "Th":
            weekday = WeekDay.TH;
            break;
        case "Fr":
            weekday = WeekDay.FR;
            break;
        case "Sa":
            weekday = WeekDay.SA;
            break;
        case "Su":
            weekday = WeekDay.SU;
            break;
        default:
            break;
        }
        return weekday;
    }

    public static String toName(WeekDay weekDay) {
        // Inverse of toWeekDay(String); WEEK_DAY_UNKNOWN falls to the default and yields null.
        switch (weekDay) {
        case MO:
            return "Mo";
        case TU:
            return "Tu";
        case WE:
            return "We";
        case TH:
            return "Th";
        case FR:
            return "Fr";
        case SA:
            return "Sa";
        case SU:
            return "Su";
        default:
            return null;
        }
    }

    public static WeekDay translationToWeekDay(String translation) {
        // Compares against full names in the default locale, so the text must match exactly;
        // position 2 in the Monday-first list becomes value 3, WE.
        int pos = getTranslatedWeekDays().indexOf(translation);
        if (pos != -1) {
            return toWeekDay(++pos);
        } else {
            // Unknown translation: default to Monday
            return WeekDay.MO;
        }
    }

    public static List<String> values() {
        // These codes are exactly the ones toWeekDay(String) accepts and toName produces.
        WeekDayNameList weekdays = new WeekDayNameList();
        weekdays.add("Mo");
        weekdays.add("Tu");
        weekdays.add("We");
        weekdays.add("Th");
        weekdays.add("Fr");
        weekdays.add("Sa");
        weekdays.add("Su");
        return weekdays;
    }

    public static List<WeekDay> weekDays() {
        // Monday-first order, so each index plus one equals that day's value.
        WeekDayList weekdays = new WeekDayList();
        weekdays.add(WeekDay.MO);
        weekdays.add(WeekDay.TU);
        weekdays.add(WeekDay.WE);
        weekdays.add(WeekDay.TH);
        weekdays.add(WeekDay.FR);
        weekdays.add(WeekDay.SA);
        weekdays.add(WeekDay.SU);
        return weekdays;
    }


    public static WeekDay getTodayWeekDay(long timeShift) {
        Calendar calendar = Calendar.getInstance();
        // Moves the current instant by timeShift milliseconds before reading the day in the
        // default time zone; positive values look ahead, negative ones look back.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + timeShift);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return WeekDay.SU;
            case Calendar.MONDAY:
                return WeekDay.MO;
            case Calendar.TUESDAY:
                return WeekDay.TU;
            case Calendar.WEDNESDAY:
                return WeekDay.WE;
            case Calendar.THURSDAY:
                return WeekDay.TH;
            case Calendar.FRIDAY:
                return WeekDay.FR;
            case Calendar.SATURDAY:
                return WeekDay.SA;
            default:
                return null;
        }
    }

    public enum WeekDay {
        
        /**
         * WEEK_DAY_UNKNOWN is declared last so values()[0] to values()[6] stay MO to SU; its -1
         * lies outside the 1 to 7 range toWeekDay(int) accepts.
         */
        MO(1), TU(2), WE(3), TH(4), FR(5), SA(6), SU(7), WEEK_DAY_UNKNOWN(-1);

        public final int value;

        private WeekDay(int value) {
            this.value = value;
        }
        
        /**
         * @return The value included in the week day.
         */
        public int getValue() {
            return value;
        }
    }

}
