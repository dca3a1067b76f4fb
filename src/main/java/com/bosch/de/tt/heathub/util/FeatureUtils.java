/*
 * Reports feature flags. All three features follow isReleaseBuildType, which always returns true,
 * so each one is enabled.
 */
package com.bosch.de.tt.heathub.util;

public class FeatureUtils {
  public static boolean hasFeatureAlternativeHome() {
    return isReleaseBuildType();
  }

  public static boolean hasFeatureLinkHRV() {
    return isReleaseBuildType();
  }

  public static boolean hasFeatureTBSO() {
    return isReleaseBuildType();
  }

  public static boolean isReleaseBuildType() {
    return true;
  }
}
