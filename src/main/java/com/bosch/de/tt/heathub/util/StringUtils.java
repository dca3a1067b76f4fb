package com.bosch.de.tt.heathub.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This util class provides some methods for String objects.
 *
 */
public class StringUtils {

  /**
   * Checks if the input string contains only characters defined in the US-ASCII specification.
   *
   * @param str the string to check
   * @return true if the string is not null and contains only US-ASCII printable characters
   * including space.
   */
  public static boolean isAsciiPrintable(String str) {
    if (str == null) {
      return false;
    }
    // An empty string has no offending character and yields true.
    int sz = str.length();
    for (int i = 0; i < sz; i++) {
      if (!isAsciiPrintable(str.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Accepts 32 (space) through 126; 127 (DEL) and all non-ASCII chars are rejected.
   */
  public static boolean isAsciiPrintable(char ch) {
    return ch >= 32 && ch < 127;
  }

  /**
   * Any element that is not a valid float throws NumberFormatException, and no partial list is
   * returned.
   */
  public static List<Float> toFloatList(List<String> strings) {
    List<Float> floatList = new ArrayList<>();
    for (String string : strings) {
      floatList.add(Float.valueOf(string));
    }
    return floatList;
  }
}
