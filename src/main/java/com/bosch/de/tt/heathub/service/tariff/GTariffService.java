/*
 * Serves tariff data for a gateway through two channels. connectToGateway builds a TalneRen (a
 * DemoProvider fed from an asset file, or a live ComLibProvider), plus a MessageExecutor and a
 * GServiceClient. The list, price and tariff-info requests go through that client and need a prior
 * connect. Tariff-profile ID and TBSO state reads and writes go through RequestService instead and
 * do not use the client. Several calls start with a RequestService read and pass its answer to a
 * callback object that also holds this service. The stored tariff profile and TBSO-supported flag
 * are plain in-memory state.
 */
package com.bosch.de.tt.heathub.service.tariff;

import app.client.GServiceClient;

import app.error.ApiErrorWrapper;

import tariffcallback.AsyncAwaitCallback;
import tariffcallback.TariffProfileCallback;
import tariffcallback.TariffResultCallback;
import tariffcallback.TbsoStatusCallback;

import app.util.AngleHelper;

import android.content.Context;

import app.model.TariffInfo;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.history.HistoryRecord;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.service.EvlaZoTariffService;
import com.bosch.de.tt.heathub.service.RequestService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.demoprovider.DemoProvider;

import app.evlazo.callbacks.BooleanCallback;
import app.talneren.request.ResultMapperCallback;
import tariffprofile.TariffProfileTask;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Tariff data comes through a GServiceClient over a TalneRen. The gateway's tariff ID and TBSO
 * state go through RequestService.
 */
public class GTariffService implements EvlaZoTariffService {

    public static final String TBSO_FACTORY_TARIFF_ID = "0";
    public final Context context;
    public final RequestService requestService;
    /**
     * Stays null until a connect call and is reset to null by disconnect; isConnected checks only
     * this field.
     */
    public GServiceClient apiService = null;
    public TariffProfile tariffProfile;
    public TalneRen talneRen;
    public MessageExecutor messageExecutor;
    public boolean tbsoSupported;

    public GTariffService(Context context, RequestService requestService) {

        this.context = context;
        this.requestService = requestService;
    }

    @Override
    public void connectToGateway(Gateway gateway, String assetFileName, Callback<Void> callback) {

        try {
            // If opening the asset fails, the IOException message is reported as an ApiError and
            // none of the three connection fields are changed.
            talneRen = new DemoProvider(context.getAssets().open(assetFileName));
            messageExecutor = new MessageExecutor();
            apiService = new GServiceClient(24, talneRen, messageExecutor);

            // The callback may be null in both connect methods; success is reported with no error
            // and no value.
            if (callback != null) {
                callback.onResult(null, null);
            }
        } catch (IOException ex) {

            if (callback != null) {
                callback.onResult(new ApiError(ex.getMessage(), null), null);
            }
        }
    }

    @Override
    public void connectToGateway(Gateway gateway, Callback<Void> callback) {

        // The live connection uses the gateway ID, gateway password and personal password, and is
        // fixed to the tariff service type.
        talneRen = new ComLibProvider(gateway.getGatewayId(),
                gateway.getGatewayPassword(),
                "TeleHeater",
                gateway.getPersonalPassword(),
                service_type_t.SERVICE_TYPE_GSERVICE_TARIFF);

        messageExecutor = new MessageExecutor();
        apiService = new GServiceClient(24, talneRen, messageExecutor);
        if (callback != null) {
            callback.onResult(null, null);
        }
    }

    @Override
    public void disconnect() {

        // Requires a prior connectToGateway, since messageExecutor and talneRen are set only
        // there. Afterwards isConnected returns false.
        messageExecutor.reset();
        talneRen.disconnect();
        apiService = null;
    }

    @Override
    public void removeFromQueue(String messageUrl) {
        messageExecutor.removeFromQueue(messageUrl);
    }

    @Override
    public void storeTariffProfile(TariffProfile tariffProfile) {

        this.tariffProfile = tariffProfile;
    }

    @Override
    public TariffProfile getStoredTariffProfile() {
        return tariffProfile;
    }

    @Override
    public void setTbsoSupported(boolean supported) {
        this.tbsoSupported = supported;
    }

    @Override
    public boolean isTbsoSupported() {
        return tbsoSupported;
    }

    @Override
    public boolean isTBSOConfigured() {
        // True only when all of these hold: global TBSO support, the AngleHelper flag, and a
        // stored profile that has a tariff ID and is enabled. The profile is the one last given to
        // storeTariffProfile, and no request is made.
        return HeatHubData.hasTbsoSupport() && AngleHelper.tbsoEnabled && tariffProfile != null && tariffProfile.getTariffID() != null && tariffProfile.isEnabled();
    }

    @Override
    public void getTariffProfileByID(String tariffID, String gatewayId, Callback<TariffProfile> callback) {

        // The TBSO state is fetched first. BooleanCallback receives this service, the tariff ID,
        // the gateway ID and the caller's callback, and carries on from there.
        Callback<String> tbsoStateCallback = new BooleanCallback(this, tariffID, gatewayId, callback);
        requestTBSOState(gatewayId, tbsoStateCallback);
    }

    @Override
    public boolean isConnected() {

        return apiService != null;
    }

    @Override
    public void requestCountries(Callback<List<String>> callback) {

        TariffResultCallback countriesCallback = new TariffResultCallback(this, callback, 4);
        // The list requests walk down one path: countries at the root, providers under a country,
        // currencies under a provider, and tariff names under a currency. Each needs a prior
        // connect, since apiService is null before it.
        apiService.requestList("/gservice_tariff/tariff", "countries", countriesCallback);
    }

    @Override
    public void requestProviders(String countryCode, Callback<List<String>> callback) {

        TariffResultCallback providersCallback = new TariffResultCallback(this, callback, 3);
        apiService.requestList("/gservice_tariff/tariff/" + countryCode, "providers", providersCallback);
    }

    @Override
    public void requestCurrencies(String countryCode, String providerName, Callback<List<String>> callback) {

        TariffResultCallback currenciesCallback = new TariffResultCallback(this, callback, 2);
        apiService.requestList("/gservice_tariff/tariff/" + countryCode + "/" + providerName, "currencies", currenciesCallback);
    }

    @Override
    public void requestTariffNames(String countryCode, String providerName, String currency, Callback<List<String>> callback) {

        TariffResultCallback tariffsCallback = new TariffResultCallback(this, callback, 5);
        // Example: country "DE", provider "P" and currency "EUR" give
        // "/gservice_tariff/tariff/DE/P/EUR" with list key "tariffNames". The path parts are
        // concatenated as given.
        apiService.requestList("/gservice_tariff/tariff/" + countryCode + "/" + providerName + "/" + currency, "tariffNames", tariffsCallback);
    }

    @Override
    public void requestPrices(String tariffId, String currency, Date date, Callback<List<HistoryRecord>> callback) {

        String formattedDate = TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", date);

        // For a day formatted as D this yields "interval=DT00:00:00/DT23:59:59", covering one
        // whole day. The added parameters ask for hourly (P1H) actual recordings.
        String interval = "interval=" + formattedDate + "T00:00:00" + "/" + formattedDate + "T23:59:59";
        String params = interval + "&sample-rate=P1H&recording-type=actual";

        TariffResultCallback pricesCallback = new TariffResultCallback(0, callback);
        apiService.requestRecordings(tariffId, params, currency, pricesCallback);
    }

    @Override
    public void requestOptimizedHours(String tariffId, String currency, Date date, Callback<List<Float>> callback) {

        // Only the day is sent, with no time range, and the currency is passed as null.
        String params = "interval=" + TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", date);

        TariffResultCallback optimizedHoursCallback = new TariffResultCallback(1, callback);
        apiService.requestRecordings(tariffId, params, null, optimizedHoursCallback);
    }

    @Override
    public void requestTariffProfile(String gatewayId, Callback<TariffProfile> callback) {

        // Reads the gateway's configured tariff ID through RequestService. TariffProfileCallback
        // gets this service, the gateway ID and the caller's callback, and continues with that ID.
        Callback<String> tariffIdCallback = new TariffProfileCallback(this, callback, gatewayId, 0);
        requestService.getTariffProfileID(gatewayId, tariffIdCallback);
    }

    @Override
    public void requestTariffProfile(String countryCode, String providerName, String currency, String tariffId, String gatewayId, Callback<TariffProfile> callback) {

        TariffProfileTask tariffInfoCallback = new TariffProfileTask(this, gatewayId, callback, 6);
        // The tariff ID becomes the last path segment under the requestTariffNames path, for
        // example ".../DE/P/EUR/T".
        String url = "/gservice_tariff/tariff/" + countryCode + "/" + providerName + "/" + currency + "/" + tariffId;
        // The gatewayId is attached to the message.
        apiService.requestTariffInfo(url, gatewayId, tariffInfoCallback);
    }

    @Override
    public void setTariffProfile(TariffProfile tariffProfile, Callback<Void> callback) {

        // Only the tariff ID is sent to the gateway; the locally stored profile is not changed
        // here.
        requestService.setTariffProfileID(tariffProfile.getTariffID(), callback);
    }

    @Override
    public void requestTBSOState(String gatewayId, Callback<String> callback) {

        requestService.getTBSOState(gatewayId, callback);
    }

    @Override
    public void changeTBSOState(boolean newTbsoEnabledValue, Callback<Void> callback) {

        requestService.changeTBSOEnabledState(newTbsoEnabledValue, callback);
    }

    @Override
    public void requestTariffHistory(TariffHistory tariffHistory, String currency, Date date, Callback<TariffHistory> callback) {

        // Two parts are awaited, matching the two requests below, which report with indexes 0 and
        // 1. The history object is set first, so it is in place for the ResultMapperCallback
        // wrapping the caller's callback.
        AsyncAwait<TariffHistory> listAsyncAwait = new AsyncAwait(2, new ResultMapperCallback(7, callback));

        listAsyncAwait.setValue(tariffHistory);

        requestOptimizedHours(tariffHistory.getIdentifier(), currency, date, new AsyncAwaitCallback(listAsyncAwait, 0));
        requestPrices(tariffHistory.getIdentifier(), currency, date, new AsyncAwaitCallback(listAsyncAwait, 1));

        listAsyncAwait.await();
    }

    @Override
    public void requestTBSOStatusAtTimeOffset(long timeOffset, String gatewayId, Callback<TBSOUtils.TBSOColorStatus> callback) {

        // With the TBSO flag off, COLOR_NONE is answered at once and no request is made.
        if (!AngleHelper.tbsoEnabled) {
            callback.onResult(null, TBSOUtils.TBSOColorStatus.COLOR_NONE);
        } else {

            Callback<String> tbsoStateCallback = new TbsoStatusCallback(this, gatewayId, timeOffset, callback);
            requestTBSOState(gatewayId, tbsoStateCallback);
        }
    }

    /**
     * Builds a profile only when there is no error and both the TBSO state and the tariff info are
     * present. Otherwise the listener gets a profile with UNDEFINED state. The error is never
     * passed on, so the listener always sees a null error.
     */
    public static void deliverTariffProfile(TariffInfo tariffInfo, String tbsoState, com.bosch.de.tt.heathub.callback.Error error, Callback<TariffProfile> profileTaskEventListener) {

        if ((error == null) && (tbsoState != null) && (tariffInfo != null)) {
            profileTaskEventListener.onResult(null, TariffProfile.tariffInfoToProfile(TBSOState.toTBSOStateFromString(tbsoState), tariffInfo, AngleHelper.tbsoEnabled));
        } else {
            profileTaskEventListener.onResult(null, new TariffProfile(TBSOState.UNDEFINED));
        }
    }

    /**
     * A null wrapper means success, and the result is passed through unchecked. Otherwise only the
     * wrapper's message is kept, wrapped in an Error, with a null result.
     */
    public static void dispatchResult(ApiErrorWrapper apiError, Object result, Callback profileRequester) {

        if (apiError == null) {
            profileRequester.onResult(null, result);
        } else {
            profileRequester.onResult(new com.bosch.de.tt.heathub.callback.Error(apiError.message), null);
        }
    }
}
