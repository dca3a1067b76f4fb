package com.bosch.de.tt.heathub.util;

import com.bosch.de.tt.heathub.domain.model.BusType;

/**
 * Indexed by BusType ordinal. Types not assigned here keep 0, which matches no case.
 */
public abstract class BusTypeSwitchMap {

  /**
   * Case index for each bus type ordinal, used to switch over bus types.
   */
  public static final int[] BUS_TYPE_CASES = new int[BusType.values().length];

  static {
    // Catching NoSuchFieldError keeps class initialisation working when a constant is absent from
    // the BusType loaded at runtime.
    try {
      BUS_TYPE_CASES[BusType.BUS_TYPE_EMS1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // Bus type not present at runtime.
    }
    try {
      BUS_TYPE_CASES[BusType.BUS_TYPE_EMS2.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // Bus type not present at runtime.
    }
    try {
      BUS_TYPE_CASES[BusType.BUS_TYPE_CAN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
      // Bus type not present at runtime.
    }
  }
}
