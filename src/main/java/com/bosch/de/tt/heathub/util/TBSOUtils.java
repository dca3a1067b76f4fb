/*
 * Picks the TBSO colour for the current hour from a list of per-hour values, and turns a colour
 * status into its name, with null reported as COLOR_INACTIVE.
 */
package com.bosch.de.tt.heathub.util;

import java.util.Arrays;
import java.util.List;

/**
 * This util class provides methods for TBSO.
 *
 */
public class TBSOUtils {

  public static TBSOColorStatus getCurrentTBSOColorStatus(List<Float> currentTbsoDataList,
                                                          int epoch) {
    // A value of exactly 1 marks the hour as optimized, and any other value marks it as not
    // optimized.
    TBSOColorStatus[] hoursOfDayColorStatus = new TBSOColorStatus[
        currentTbsoDataList.size()];
    for (int i = 0; i < currentTbsoDataList.size(); i++) {
      if (currentTbsoDataList.get(i) == 1) {
        hoursOfDayColorStatus[i] = TBSOColorStatus.COLOR_OPTIMIZED;
      } else {
        hoursOfDayColorStatus[i] = TBSOColorStatus.COLOR_NOT_OPTIMIZED;
      }
    }
    Arrays.toString(hoursOfDayColorStatus);
    TBSOColorStatus tbsoColorStatus;

    // The hour of day from TimeUtils is the list index, so the list needs an entry at that index.
    // With 24 hourly values, for example, epoch 13:00 reads index 13.
    int currentHour = TimeUtils.timeToHourOfDay(epoch);
    tbsoColorStatus = hoursOfDayColorStatus[currentHour];
    return tbsoColorStatus;
  }

  public static String convertToString(TBSOColorStatus tbsoColorStatus) {
    // Starts from the name of COLOR_INACTIVE, which is returned when the status is null.
    String value = TBSOColorStatus.COLOR_INACTIVE.toString();
    if (tbsoColorStatus != null) {
      value = tbsoColorStatus.toString();
    }
    return value;
  }

  /**
   * Color states of a TBSO hour slot.
   */
  public enum TBSOColorStatus {
    COLOR_OPTIMIZED, COLOR_NOT_OPTIMIZED, COLOR_INACTIVE, COLOR_NONE
  }
}
