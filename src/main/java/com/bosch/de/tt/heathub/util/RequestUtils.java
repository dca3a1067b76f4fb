/*
 * Holds the interval query fragment and the date patterns for day, week and month requests, and
 * maps a state string onto its canonical spelling from a list of allowed values.
 */
package com.bosch.de.tt.heathub.util;

import java.util.List;

public class RequestUtils {

  public static final String INTERVAL = "?interval=";
  public static final String DAY_QUERY = "yyyy-MM-dd";
  public static final String WEEK_QUERY = "yyyy-'W'w";
  public static final String MONTH_QUERY = "yyyy-MM";

  /**
   * Returns the first allowed value that equals the input ignoring case; for example, "ON" with
   * [on, off] gives "on". If nothing matches, the input is returned unchanged.
   */
  public static String matchStringStateWithAllowedValues(String stateString,
                                                         List<String> possibleValues) {
    for (String allowedState : possibleValues) {
      if (allowedState.equalsIgnoreCase(stateString)) {
        return allowedState;
      }
    }

    return stateString;
  }
}
