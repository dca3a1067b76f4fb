/*
 * String ArrayList with no added members; values() returns one holding "Mo" to "Su".
 */
package com.bosch.tt.icomdata.block;

import java.util.ArrayList;

public final class WeekDayNameList extends ArrayList<String> {

}
