/*
 * Persists user and gateway settings in two private SharedPreferences files: a general one named
 * by PREFS_NAME and a privacy one holding the selected country and the usage-statistics flag. Each
 * setter writes one key with apply(), which updates memory at once and writes to disk in the
 * background. Each getter reads the same key with a default. Per-gateway values embed the gateway
 * serial number in the key.
 */
package com.bosch.de.tt.heathub.service.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.service.LocalStorageService;

/**
 * Core implementation of the LocalStorageService interface
 */
public class CoreLocalStorageService implements LocalStorageService {

    public static final String LAST_SELECTED_COUNTRY_KEY = "last_selected_country";
    public static final String PREFS_NAME = "EvlaZoPrefs";
    public final SharedPreferences privacyPrefs;
    public final SharedPreferences prefs;

    /**
     * Public constructor.
     *
     * @param context of the scope
     */
    public CoreLocalStorageService(final Context context) {
        this.prefs = context.getSharedPreferences(CoreLocalStorageService.PREFS_NAME, Context.MODE_PRIVATE);
        this.privacyPrefs = context.getSharedPreferences("tt_privacy_shared_pref_name", Context.MODE_PRIVATE);
    }

    @Override
    public void clearLocalStorage() {
        this.privacyPrefs.edit().clear().apply();
        // Both files are cleared, so every stored setting, including privacy choices, returns to
        // its getter default.
        this.prefs.edit().clear().apply();
    }

    @Override
    public Float getExtraDHWTime(final String gwSerialNumber) {

        // The key is per gateway, e.g. serial "123" gives "123_extra_dhw_time". Returning null
        // when the key is absent lets callers tell an unset time from a stored 0.
        final String key = gwSerialNumber + "_extra_dhw_time";
        return this.prefs.contains(key) ? this.prefs.getFloat(gwSerialNumber + "_extra_dhw_time", 0) : null;
    }

    @Override
    public boolean getFirebaseMethodMigrated(final String gwSerialNumber) {
        // Uses the same "firebar_method_1_" prefix as setFirebaseMethodMigrated, so this stays
        // false until that setter has run for this serial.
        final String key = "firebar_method_1_" + gwSerialNumber;
        return this.prefs.getBoolean(key, false);
    }

    @Override
    public HomeScreenType getHomeScreenType() {
        // Stored as the enum ordinal (see setHomeScreenType), so the default 0 maps to the first
        // constant. Reordering HomeScreenType changes what stored values mean, and an ordinal past
        // the end throws.
        return HomeScreenType.values()[this.prefs.getInt("home_screen_type", 0)];
    }

    @Override
    public String getLastLoggedInGatewayId() {
        // Returns an empty string, not null, when no gateway has been stored.
        return this.prefs.getString("last_logged_in_gateway_id", "");
    }

    @Override
    public String getSelectedCountryCode() {
        return this.privacyPrefs.getString(CoreLocalStorageService.LAST_SELECTED_COUNTRY_KEY, "");
    }

    @Override
    public boolean isUsageStatisticsEnabled() {
        return this.privacyPrefs.getBoolean("usage_statistics_enabled", false);
    }

    @Override
    public void setExtraDHWTime(final float extraDHWTime, final String gwSerialNumber) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(gwSerialNumber + "_extra_dhw_time", extraDHWTime);
        editor.apply();
    }

    @Override
    public void setFirebaseMethodMigrated(final String gwSerialNumber) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("firebar_method_1_" + gwSerialNumber, true);
        editor.apply();
    }

    @Override
    public void setHomeScreenType(final HomeScreenType type) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("home_screen_type", type.ordinal());
        editor.apply();
    }

    @Override
    public void setLastLoggedInGatewayId(final String serialNumber) {
        final SharedPreferences.Editor prefsEditor = this.prefs.edit();
        prefsEditor.putString("last_logged_in_gateway_id", serialNumber);
        prefsEditor.apply();
    }

    @Override
    public void setSelectedCountry(final String countryIso) {
        final SharedPreferences.Editor editor = this.privacyPrefs.edit();
        editor.putString(CoreLocalStorageService.LAST_SELECTED_COUNTRY_KEY, countryIso);
        editor.apply();
    }

    @Override
    public void storeUsageStatistics(final boolean enabled) {
        final SharedPreferences.Editor editor = this.privacyPrefs.edit();
        editor.putBoolean("usage_statistics_enabled", enabled);
        editor.apply();
    }

}
