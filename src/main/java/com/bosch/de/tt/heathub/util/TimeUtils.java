package com.bosch.de.tt.heathub.util;

import com.bosch.de.tt.heathub.domain.model.WeekDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The class is able to provide a date and time information.
 *
 */
public class TimeUtils extends com.bosch.tt.icomdata.util.TimeUtils {
  /**
   * Pattern for gateway day dates; used for both ends of the holiday-mode interval.
   */
  public static final String GATEWAY_DAY_DATE_FORMAT = "yyyy-MM-dd";
  public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

  public static final String HOLIDAY_MODE_DATE_REPRESENTATION_FORMAT = "dd MMMM yyyy";

  // Converts time to minutes.
  public static int convertToMinutes(Date time) {
    // Uses the default time zone, so the result is minutes since local midnight; 14:30 gives 14 *
    // 60 + 30 = 870.
    Calendar cal = Calendar.getInstance();
    cal.setTime(time);
    return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
  }

  // Calculates the seconds from the first date to the second date.
  public static long getTimeOffsetInSeconds(Date d2, Date d1) {
    long d1ms = d1.getTime();
    long d2ms = d2.getTime();
    // The result is d1 minus d2, positive when d1 is later. Division truncates toward zero, so
    // 1999 ms gives 1 s.
    return (d1ms - d2ms) / 1000;
  }

  public static int timeToHourOfDay(int minutes) {
    // Truncates, so 150 minutes gives hour 2 and 59 gives 0.
    return minutes / 60;
  }

  public static Date dateWithSecondsOffset(long secondsOffset) {
    long now = new Date().getTime();
    // The offset is subtracted, so a positive offset yields a time in the past.
    return new Date(now - (secondsOffset * 1000));
  }

  public static WeekDay dayOfWeek(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday maps to index 0 and Saturday to
    // 5. WeekDay must list Monday to Saturday first and in order. Sunday becomes -1 and is handled
    // separately.
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;

    if (dayOfWeek == -1) {
      return WeekDay.SUNDAY;
    }

    return WeekDay.values()[dayOfWeek];
  }

  public static String getDateTimeByFormatter(String dateFormat, Date date) {
    // The fixed German locale keeps month and day names independent of the device locale.
    SimpleDateFormat formatter =
        new SimpleDateFormat(dateFormat, java.util.Locale.GERMANY);
    return formatter.format(date);
  }

  public static String getFuelCellDateFormat(Date date) {
    // Two-digit year, using the default locale and time zone.
    SimpleDateFormat fuelCellDateFormatter = new SimpleDateFormat("dd.MM.yy");
    return fuelCellDateFormatter.format(date);

  }

  /**
   * Returns the current device time in the format {@value #ISO8601_FORMAT}
   *
   * @return device time as {@link String}.
   */
  public static String getCurrentDeviceTimeFormatted() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ISO8601_FORMAT);
    return simpleDateFormat.format(new Date());
  }

  /**
   * @param calendarStartHolidayMode Calendar start holiday mode.
   * @param calendarEndHolidayMode   Calendar end holiday mode.
   * @return Formatted date
   */
  public static String getHolidayModeFormattedDate(Calendar calendarStartHolidayMode,
      Calendar calendarEndHolidayMode) {

    // Joins start and end with a slash into a "start/end" interval.
    final DateFormat sdf = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT, Locale.US);
    return sdf.format(calendarStartHolidayMode.getTime()) + "/" + sdf
        .format(calendarEndHolidayMode.getTime());
  }

  public static String getAveragePriceTodayDate(final String todayDate){
    // Builds an interval covering the whole given day. The input is not checked, so it must
    // already be in "yyyy-MM-dd" form.
    return todayDate + "T00:00:00" + '/' + todayDate + "T23:59:59";
  }
}
