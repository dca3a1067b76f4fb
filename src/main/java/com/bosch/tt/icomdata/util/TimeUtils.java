/*
 * Parses and formats gateway times: ISO-style local timestamps, "start/end" day ranges made of two
 * yyyy-MM-dd days joined by a slash, month-name display strings, and hh:mm text from minute
 * counts. isTodayBetweenHolidayDate parses both kinds of input and then checks the range with
 * isBetweenDates, which relies on isSameDay for the boundary days. A new formatter is created on
 * each call.
 */
package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.StringValue;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

public class TimeUtils {

    public final static Logger logger = Logger.getLogger(TimeUtils.class.getName());

    public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String GATEWAY_DAY_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Parses seconds-precision text with no zone or milliseconds, reading it in the default time
     * zone.
     */
    public static Date getDateFromString(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(ISO8601_FORMAT);
        return dateFormat.parse(date);
    }

    /**
     * Takes the text after the first slash. Input without a slash throws
     * ArrayIndexOutOfBoundsException instead of ParseException.
     */
    public static Date getEndDate(String fullDate) throws ParseException {
        String endDate = fullDate.split("/")[1];
        SimpleDateFormat dateFormat = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
        return dateFormat.parse(endDate);
    }

    /**
     * Uses the same split as getEndDate but leaves the text unparsed. A value without a slash
     * gives "" instead of throwing.
     */
    public static String getEndDateFromStringValue(StringValue value) {
        try {
            return value.getValue().split("/")[1];
        } catch (ArrayIndexOutOfBoundsException ex) {
            return "";
        }
    }

    public static Date getStartDate(String fullDate) throws ParseException {
        String startDate = fullDate.split("/")[0];
        SimpleDateFormat dateFormat = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
        return dateFormat.parse(startDate);
    }

    /**
     * Returns the text before the first slash, or the whole value when there is none. A value made
     * only of slashes splits into an empty array, and the catch turns that into "".
     */
    public static String getStartDateFromStringValue(StringValue value) {
        try {
            return value.getValue().split("/")[0];
        } catch (ArrayIndexOutOfBoundsException ex) {
            return "";
        }
    }

    public static String getStringWithMonthName(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = dateTimeWithMonthName();
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Both ends are inclusive: the moment is strictly between the bounds, or on the same calendar
     * day as either one. Bounds parsed from day-only text sit at midnight, so any time on the end
     * day matches through isSameDay.
     */
    public static boolean isBetweenDates(Calendar startDate,
                                         Calendar endDate, Calendar today) {
        return (today.after(startDate) && today.before(endDate)) || isSameDay(today, startDate)
                || isSameDay(today, endDate);
    }

    /**
     * Compares calendar fields in each calendar's own time zone and ignores the time of day.
     */
    public static boolean isSameDay(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * If currentTime fails to parse, a warning is logged and "today" stays the current system
     * time. A fullDate that fails to parse returns false. A fullDate with no slash throws
     * ArrayIndexOutOfBoundsException, because the catch handles only ParseException.
     */
    public static boolean isTodayBetweenHolidayDate(String fullDate, String currentTime) {
        Calendar today = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(ISO8601_FORMAT);
            today.setTime(sdf.parse(currentTime));
        } catch (ParseException e) {
            logger.warning(e.getMessage());
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        logger.info("CURRENT DATE: " + today.toString());
        boolean isBetween = false;
        DateFormat myDateFormat = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT, Locale.getDefault());
        try {
            String start = fullDate.split("/")[0];
            String end = fullDate.split("/")[1];
            startDate.setTime(myDateFormat.parse(start));
            endDate.setTime(myDateFormat.parse(end));

            isBetween = isBetweenDates(startDate, endDate, today);

        } catch (ParseException e) {
            logger.warning("Error parsing dates in holiday mode status - " + e.getMessage());
        }

        return isBetween;
    }

    /**
     * Produces the same "start/end" form that getStartDate and getEndDate split apart.
     */
    public static String startEndDateString(Calendar startDate, Calendar endDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String reportDate = simpleDateFormat.format(startDate.getTime()) + "/" + simpleDateFormat.format(endDate.getTime());
        return reportDate;
    }

    /**
     * Converts a time in minutes to a string of the following format: "hh:mm"
     *
     * @param timeInMinutes The time in Minutes
     * @return String representation of the time
     */
    public static String timeToStringDate(int timeInMinutes) {

        // Hours wrap into a day: 1530 minutes gives 25 hours and 30 minutes, 25 becomes 1, and the
        // result is "01:30".
        int mTimeHrs = timeInMinutes / 60;
        int mTimeMins = timeInMinutes % 60;

        if (mTimeHrs > 23) {
            mTimeHrs = mTimeHrs % 24;
        }

        // The "00" pattern pads to two digits, so 5 is written as "05".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String formattedHrs = decimalFormat.format(mTimeHrs);
        String formattedMins = decimalFormat.format(mTimeMins);

        return formattedHrs + ":" + formattedMins;
    }

    /**
     * Formats in GMT, so a calendar in another zone can show the previous or next day near
     * midnight. Month names follow the default locale.
     */
    public static SimpleDateFormat dateTimeWithMonthName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd MMMM yyyy");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat;
    }
}
