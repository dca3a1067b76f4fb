/*
 * Static access to the device's default Locale and to the app's default language and country
 * resources, plus a CSS string and the usage-statistics ID.
 */
package com.bosch.de.tt.heathub.service.constants;

import base.BaseConstants;

import android.content.Context;

import java.util.Locale;
import com.bosch.de.tt.heathub.R;

public class ConsentConstants extends BaseConstants {

    public static final String DEFAULT_CSS = "body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}";

    /**
     * The value is the same text as the constant's name. GDPRConsentService passes it as the
     * usage-statistics document ID.
     */
    public static final String USAGE_STATISTICS_ID = "USAGE_STATISTICS_ID";

    /**
     * Gives the language only, for example "en". getLanguageTag gives "en-US".
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDefaultLanguageCode(Context context) {
        return context.getResources().getString(R.string.default_language_code);
    }

    public static String getDefaultCountryCode(Context context) {
        return context.getResources().getString(R.string.default_country_code);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The BCP 47 tag is tried first in GDPRConsentService's document lookup.
     */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
