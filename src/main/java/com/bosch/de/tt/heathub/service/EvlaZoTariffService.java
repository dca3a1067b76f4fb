/*
 * Declares the tariff side of the app: a gateway connection with or without an asset file, a
 * cascade of lookups from country to provider, currency and tariff name, and profile, price,
 * optimised-hour and optimisation-state requests, each answered through a callback. The stored
 * profile and the support flags are read and written directly.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.history.HistoryRecord;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import java.util.Date;
import java.util.List;

/**
 * Electricity tariffs and the tariff-based optimisation of the heat pump.
 */
public interface EvlaZoTariffService {

    void connectToGateway(Gateway gateway, String assetFileName, Callback<Void> callback);

    void connectToGateway(Gateway gateway, Callback<Void> callback);

    void disconnect();

    void removeFromQueue(String messageUrl);

    void storeTariffProfile(TariffProfile tariffProfile);

    TariffProfile getStoredTariffProfile();

    void setTbsoSupported(boolean supported);

    boolean isTbsoSupported();

    boolean isTBSOConfigured();

    void getTariffProfileByID(String tariffID, String gatewayId, Callback<TariffProfile> callback);

    boolean isConnected();

    void requestCountries(Callback<List<String>> callback);

    void requestProviders(String countryCode, Callback<List<String>> callback);

    void requestCurrencies(String countryCode, String providerName, Callback<List<String>> callback);

    void requestTariffNames(String countryCode, String providerName, String currency, Callback<List<String>> callback);

    /**
     * Prices and optimised hours are both keyed by tariff id, currency and date.
     */
    void requestPrices(String tariffId, String currency, Date date, Callback<List<HistoryRecord>> callback);

    void requestOptimizedHours(String tariffId, String currency, Date date, Callback<List<Float>> callback);

    void requestTariffProfile(String gatewayId, Callback<TariffProfile> callback);

    /**
     * The long overload names every step of the lookup cascade plus the gateway.
     */
    void requestTariffProfile(String countryCode, String providerName, String currency, String tariffId, String gatewayId, Callback<TariffProfile> callback);

    void setTariffProfile(TariffProfile tariffProfile, Callback<Void> callback);

    void requestTBSOState(String gatewayId, Callback<String> callback);

    /**
     * The state is read back as a String but written as a boolean.
     */
    void changeTBSOState(boolean newTbsoEnabledValue, Callback<Void> callback);

    void requestTariffHistory(TariffHistory tariffHistory, String currency, Date date, Callback<TariffHistory> callback);

    /**
     * The offset is a long; the colour status it yields is a TBSOUtils type.
     */
    void requestTBSOStatusAtTimeOffset(long timeOffset, String gatewayId, Callback<TBSOUtils.TBSOColorStatus> callback);
}
