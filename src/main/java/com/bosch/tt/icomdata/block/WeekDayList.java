/*
 * ArrayList of WeekDay with no added members; weekDays() returns one filled Monday-first.
 */
package com.bosch.tt.icomdata.block;

import java.util.ArrayList;

public final class WeekDayList extends ArrayList<WeekDayUtils.WeekDay> {

}
