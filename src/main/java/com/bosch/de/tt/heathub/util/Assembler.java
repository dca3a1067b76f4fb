/*
 * Turns country entries from JSON into Country objects. One method parses a single entry: its flag
 * drawable, its name shown in the app's locale, its language and its supported languages. The list
 * method runs that over an array. JSON failures are logged and give null instead of an exception.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Assembler {
    public static Country countryFromJsonObject(Context context, JSONObject jsonObject) {
        try {
            String imageName = jsonObject.getString("image_name");
            // The drawable is looked up by name with a flag_ prefix, so image_name "de" needs a
            // drawable named flag_de. When none exists, getIdentifier gives 0, and 0 is passed on
            // as the resource id.
            final int resId = imageName != null ?
                context.getResources().getIdentifier("flag_" + imageName, "drawable", context.getPackageName())
                : 0;

            String countryLocaleLanguage = jsonObject.getString("language");
            String countryCode = jsonObject.getString("code");
            String locale = context.getString(R.string.locale);
            String[] localeParts = locale.split("-");
            // Rebuilds the language part from the leading parts of the locale string
            StringBuilder languageDetails = new StringBuilder(localeParts[0]);
            for (int i = 1; i < localeParts.length - 2; i++) {
                languageDetails.append("-");
                languageDetails.append(localeParts[i]);
            }
            // The last part of the app's locale string is taken as the region. For "en-GB" the
            // loop is skipped and the language stays "en", so the country code is named in English
            // as used in GB.
            String countryNameDetails = localeParts[localeParts.length - 1];
            String countryName = new Locale("", countryCode).getDisplayCountry(new Locale(languageDetails.toString(), countryNameDetails));

            JSONArray supportedLanguages = jsonObject.getJSONArray("supported_languages");
            List<String> supportedLanguageList = new ArrayList<>();
            for (int i = 0; i < supportedLanguages.length(); i++) {
                String supportedLanguage = supportedLanguages.getString(i);
                supportedLanguageList.add(supportedLanguage);
            }

            Country country = new Country(resId, countryName, countryCode, countryLocaleLanguage, supportedLanguageList);
            // The service contact site is optional; entries without it leave the Country as
            // constructed.
            if (jsonObject.has("service_contact_site")) {
                country.setServiceContactSite(jsonObject.getString("service_contact_site"));
            }
            return country;
        } catch (JSONException e) {
            Log.e(Assembler.class.getSimpleName(), "Error in the country conversion", e);
            return null;
        }
    }

    public static List<Country> countryListFromJsonArray(Context context, JSONArray jsonArray) {
        try {
            List<Country> result = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is read as a string and parsed again into an object. An entry that
                // fails inside countryFromJsonObject adds null to the list. A failure here drops
                // the whole list and returns null.
                Country newCountry = countryFromJsonObject(context, new JSONObject(jsonArray.getString(i)));
                result.add(newCountry);
            }

            return result;
        } catch (JSONException e) {
            Log.e(Assembler.class.getSimpleName(), "Error in the country list conversion", e);
            return null;
        }
    }
}
