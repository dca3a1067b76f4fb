/*
 * Holds a table from each WeekDay ordinal to a number, with MO as 1 through SU as 7.
 */
package app.talneren.request;

import com.bosch.tt.icomdata.block.WeekDayUtils;

public abstract class WeekDayOrdinalMap {
  /**
   * Sized to the enum so that each ordinal is a valid index; entries for constants not set below
   * stay 0.
   */
  public static final int[] WEEK_DAY_CASES = new int[WeekDayUtils.WeekDay.values().length];

  static {
    // Each assignment has its own try, so a missing constant raises a NoSuchFieldError that is
    // swallowed, leaving only its slot at 0 and the rest filled.
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.MO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.TU.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.WE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.TH.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.FR.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.SA.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      WEEK_DAY_CASES[WeekDayUtils.WeekDay.SU.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
