/*
 * Declares device-side settings; the per-gateway ones take the gateway serial number as key.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;

/**
 * Settings the app keeps on the device between starts.
 */
public interface LocalStorageService {

    void clearLocalStorage();

    /**
     * Returns a boxed Float, so a missing value can come back as null.
     */
    Float getExtraDHWTime(String gwSerialNumber);

    boolean getFirebaseMethodMigrated(String gwSerialNumber);

    HomeScreenType getHomeScreenType();

    String getLastLoggedInGatewayId();

    String getSelectedCountryCode();

    boolean isUsageStatisticsEnabled();

    void setExtraDHWTime(float extraDHWTime, String gwSerialNumber);

    void setFirebaseMethodMigrated(String gwSerialNumber);

    void setHomeScreenType(HomeScreenType type);

    void setLastLoggedInGatewayId(String serialNumber);

    void setSelectedCountry(String countryIso);

    /**
     * UsageStatisticsController calls this with the user's answer, whichever button was pressed.
     */
    void storeUsageStatistics(boolean enabled);
}
