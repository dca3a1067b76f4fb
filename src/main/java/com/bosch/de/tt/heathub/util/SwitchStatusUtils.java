/*
 * Switch states, each with a lowercase description and a numeric status: off is 0, on is 1 and
 * unknown is -1. Factory methods map strings, booleans and ints onto the states, and
 * getSwitchOppositeStatus toggles between on and off.
 */
package com.bosch.de.tt.heathub.util;

import java.util.Locale;

public enum SwitchStatusUtils {
  OFF("off", 0),
  ON("on", 1),
  UNKNOWN("unknown" , -1);

  public final int status;
  public final String description;

  SwitchStatusUtils(String description, int currentValue) {
    this.status = currentValue;
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public int getStatus() {
    return status;
  }

  public static SwitchStatusUtils getSwitchStatus(String stringStatus) {
    // Lowercases with Locale.ENGLISH, so "OFF", "Off" and "off" all give OFF. Any other text,
    // including the empty string, gives UNKNOWN.
    switch (stringStatus.toLowerCase(Locale.ENGLISH)) {
      case "off" : return OFF;
      case "on" : return ON;
      default: return UNKNOWN;
    }
  }

  public static SwitchStatusUtils getSwitchStatus(boolean booleanStatus) {
    if (booleanStatus == false) {
      return OFF;
    } else if (booleanStatus == true) {
      return ON;
    } else {
      return UNKNOWN;
    }
  }

  public static SwitchStatusUtils getSwitchStatus(int integerStatus) {
    if (integerStatus == 0) {
      return OFF;
    } else if (integerStatus == 1) {
      return ON;
    } else {
      return UNKNOWN;
    }
  }

  /**
   * ON becomes OFF and OFF becomes ON, while UNKNOWN is returned as is. Any other argument, null
   * included, falls through to OFF.
   */
  public static SwitchStatusUtils getSwitchOppositeStatus(SwitchStatusUtils
                                                              previousSwitchStatus) {

    if (previousSwitchStatus == SwitchStatusUtils.UNKNOWN) {
      return previousSwitchStatus;
    } else if (previousSwitchStatus == SwitchStatusUtils.OFF) {
      return ON;
    }
    return OFF;
  }
}
