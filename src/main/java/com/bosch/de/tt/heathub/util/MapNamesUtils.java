/*
 * Turns internal names into display text. It pulls digit or letter runs out of strings and
 * resolves Android string and id resources from a name built as prefix plus key. Lookups fall back
 * to the key itself when no resource exists. getStringResourceByName is the shared lookup behind
 * the operation-mode and list translations. Switch programs check the fixed displayNames table
 * before trying a resource.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.SystemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.HcModeChecks;

public class MapNamesUtils {

  private static final String TAG = "MapNamesUtils";

  /* Fixed display names for switch programs */
  public static final HashMap<String, String> displayNames = new HashMap<>();

  static {
    // Program "A" is shown as "1" and "B" as "2", ahead of any resource lookup.
    displayNames.put("A", "1");
    displayNames.put("B", "2");
  }

  public static String extractNumbersFromString(String s) {
    return extractMatches(s, "[0-9]+");
  }

  public static String extractTextFromString(String stringValue) {
    return extractMatches(stringValue, "[a-z A-Z]+");
  }

  /**
   * Joins every match with no separator; for example, "abc12de3" with [0-9]+ gives "12" then
   * "123". If nothing matches, the input is returned unchanged. The letter pattern includes
   * spaces, so "Mode 2" yields "Mode " and then "Mode" after trim.
   */
  public static String extractMatches(String stringValue, String pattern) {

    Pattern numberPattern = Pattern.compile(pattern);

    Matcher numberMatcher = numberPattern.matcher(stringValue);

    String matchString = "";

    while (numberMatcher.find()) {
      matchString = HcModeChecks.builderOf(matchString)
          .append(numberMatcher.group())
          .toString();

      Log.e(TAG, "match matchString: " + matchString);
    }

    if (matchString.isEmpty()) {
      return stringValue;
    }

    return matchString.trim();
  }

  public static int getIntResIdByName(Context context, String fieldName, String fieldIndex) {

    String packageName = context.getPackageName();

    // getIdentifier returns 0 when no id resource has this name.
    return context.getResources().getIdentifier(fieldName + fieldIndex, "id", packageName);
  }


  public static String getSwitchProgramDisplayName(final Context context,
                                                   final String programName) {
    // A null name skips the table lookup. A name found in the table is returned without any
    // resource lookup.
    String trimmedProgramName = programName != null ? displayNames.get(programName) : null;
    if (trimmedProgramName == null) {
      /* If fetching the value from hash map results in null, use the name itself
       *  but translate it.
       */
      int programmeStringResourceId = context.getResources().getIdentifier(programName, "string",
          context.getPackageName());
      if (programmeStringResourceId == 0) {
        /* If no translatable resource is found, send out the default value */
        return programName;
      } else {
        /* Return the translated value */
        return context.getResources().getString(programmeStringResourceId);
      }
    } else {
      return trimmedProgramName;
    }
  }

  public static String getTranslatedOperationMode(final Context context,
                                                  final String operatingMode,
                                                  final SystemType systemType) {
    // Locale.ENGLISH keeps the lowercase form independent of the device language. For example, a
    // representation of "HP" gives the prefix "opmode_abreviation_hp_".
    String modePrefix =
        "opmode_abreviation_" + systemType.getStringRepresentation().toLowerCase(Locale.ENGLISH) +
        "_";
    return getStringResourceByName(context, modePrefix, operatingMode);

  }

  public static String getStringResourceByName(final Context context, final String prefix,
                                               String accessorName) {
    String packageName = context.getPackageName();
    // An unknown name yields id 0, for which getString throws NotFoundException, so the catch
    // returns the key. getTranslatedException in LoginUtils relies on this fallback.
    int resId = context.getResources().getIdentifier(prefix + accessorName, "string", packageName);

    try {
      return context.getString(resId);
    } catch (Resources.NotFoundException e) {
      Log.e(TAG, "Could not translate - " + accessorName);
      return accessorName;
    }
  }

  public static List<String> getResourceListByName(Context context,
                                                   List<String> accessorNames) {
    List<String> translatedList = new ArrayList<>();
    for (String accessor : accessorNames) {
      // With an empty prefix the resource name is the accessor itself.
      translatedList.add(getStringResourceByName(context, "", accessor));
    }
    return translatedList;
  }

}
