package com.bosch.de.tt.heathub.mvc.tbso;

import callback.ResultDispatcher;
import app.fenlano.ModelCompletionCallback;
import app.fenlano.ModelResultCallback;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives a chain of requests: countries, then providers, currencies, tariff names and finally the
 * tariff profile. Each result handler stores its list and moves on only when a selection exists or
 * the list has exactly one entry; otherwise the chain stops and the listener is notified so the
 * user can choose.
 */
public class TBSOModel extends EvlaZoModel {
    /**
     * Only country and currency results are filtered against these lists; providers and tariff
     * names are stored unfiltered.
     */
    public static final List ALLOWED_CURRENCIES = Arrays.asList(new String[]{"SEK"});
    public static final List ALLOWED_COUNTRIES = Arrays.asList(new String[]{"SE"});
    /**
     * This field holds a reference to the TBSO configuration, which comprises options and settings.
     * The initial value is <code><b>null</b></code>.
     * @see TBSOConfiguration
     */
    public TBSOConfiguration configuration;
    /**
     * This field holds a reference to the resource manager service.
     * The initial value is an instance of {@link ResourceManagerService}.
     * @see ResourceManagerService
     */
    public final ResourceManagerService resourceManager;

    /**
     * The constructor method for the class.
     * @see ResourceManagerService
     */
    public TBSOModel() {
        resourceManager = ServiceFactory.getInstance().getResourceManagerService();
    }

    /**
     * This method creates a new instance of the TBSO configuration, synchronously updates it with the
     * stored tariff profile and requests the country options.
     * @see ResourceManagerService#getStoredTariffProfile()
     */
    public void createTBSOConfiguration() {
        // Replaces any earlier configuration, dropping previous lists and selections. Every other
        // method dereferences this field, so this must run before any request or result handler.
        configuration = new TBSOConfiguration();
        configuration.updateValues(resourceManager.getStoredTariffProfile());
        // The listener may be notified here, before the country request below returns, and again
        // later by the chain.
        if (configuration.arePropertiesFilled()) {
            listener.onSuccessNotification(false);
        }
        // Any selection already present in the configuration makes each result handler go straight
        // to the next request.
        createTBSOCountriesOptions();
    }

    /**
     * This method clears the TBSO configuration country list and requests an updated list, using a
     * {@link ModelResultCallback} instance.
     */
    public void createTBSOCountriesOptions() {
        // The list is cleared before the request, so options from an earlier selection do not
        // remain while the result is pending.
        configuration.clearCountryList();
        final ModelResultCallback callback = new ModelResultCallback(this, 3);
        resourceManager.requestCountries(callback);
    }

    /**
     * This method clears the TBSO configuration currency list and requests an updated list, using a
     * {@link ModelResultCallback} instance.
     */
    public void createTBSOCurrenciesOptions() {
        configuration.clearCurrencyList();
        // Relies on a selected country and provider. The chain calls this only after both have
        // been set.
        String country = configuration.getSelectedCountry();
        String provider = configuration.getSelectedProvider();
        final ModelResultCallback callback = new ModelResultCallback(this, 2);
        resourceManager.requestCurrencies(country, provider, callback);
    }

    /**
     * This method clears the TBSO configuration provider list and requests an updated list, using a
     * {@link ModelResultCallback} instance.
     */
    public void createTBSOProvidersOptions() {
        configuration.clearProviderList();
        String country = configuration.getSelectedCountry();
        final ModelResultCallback callback = new ModelResultCallback(this, 1);
        resourceManager.requestProviders(country, callback);
    }

    /**
     * This method requests a tariff profile from the resource manager, using a
     * {@link ModelResultCallback} instance.
     */
    public void createTBSOTariffInformation() {
        // All four selections are read. Within the chain this runs only once a tariff name is
        // selected.
        String country = configuration.getSelectedCountry();
        String provider = configuration.getSelectedProvider();
        String currency = configuration.getSelectedCurrency();
        String tariffName = configuration.getSelectedTariffName();
        final ModelResultCallback callback = new ModelResultCallback(this, 4);
        resourceManager.requestTariffProfile(country, provider, currency, tariffName, callback);
    }

    /**
     * This method clears the TBSO configuration name list and requests an updated list, using a
     * {@link ModelResultCallback} instance.
     */
    public void createTBSOTariffNameOptions() {
        configuration.clearNameList();
        String country = configuration.getSelectedCountry();
        String provider = configuration.getSelectedProvider();
        String currency = configuration.getSelectedCurrency();
        final ModelResultCallback callback = new ModelResultCallback(this, 0);
        resourceManager.requestTariffNames(country, provider, currency, callback);
    }

    /**
     * This getter method provides access to the internal <code>configuration</code> field.
     * @return a {@link TBSOConfiguration} reference.
     */
    public TBSOConfiguration getTBSOConfiguration() {
        return configuration;
    }

    /**
     * This method sets the updated TBSO state at the service, using a {@link ModelCompletionCallback}
     * instance.
     * @param enabled the requested TBSO state.
     */
    public void setTBSOEnabled(boolean enabled) {
        // The same flag travels in the callback and is what onTbsoStateResult stores, not a state
        // read back from the service.
        ServiceFactory.getInstance().getResourceManagerService().changeTBSOState(enabled,
                new ModelCompletionCallback(this, enabled));
    }

    /**
     * This method filters a list considering a set of allowed values.
     * @param values a generic list.
     * @param allowedValues a generic list of allowed values.
     * @return an {@link ArrayList} with filtered content.
     */
    public static ArrayList filterByAllowed(List values, List allowedValues) {
        // Keeps input order and duplicates. Values not in the allowed list are dropped, so an
        // empty input gives an empty list. Each element is cast to String.
        ArrayList filteredValues = new ArrayList();
        for (String value : (List<String>) values) {
            if (allowedValues.contains(value)) {
                filteredValues.add(value);
            }
        }
        return filteredValues;
    }

    /**
     * This method evaluates the result of an asynchronous service providers request. If a successful
     * result is returned ({i.e.}, the <code>error</code> argument is <code><b>null</b></code>), it
     * stores the provider list in the configuration object. If a provider is already selected, or if
     * it is the only item in the list (in which case it is selected first), it requests an updated
     * list of possible currencies; otherwise, it notifies the listener. If the result is not
     * successful, it logs the error message.
     * @param model a {@link TBSOModel} instance.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param providers a providers list result; it is only relevant if the <code>error</code> argument
     *                  is <code><b>null</b></code>.
     */
    public static void onProvidersResult(TBSOModel model, Error error, List providers) {
        if (error == null) {
            // Copies the received list into a new one.
            model.configuration.setProviderList(new ArrayList<>(providers));
            // An existing selection is reused as it is; only without one does the list size
            // decide.
            if (model.configuration.getSelectedProvider() != null) {
                model.createTBSOCurrenciesOptions();
            } else if (model.configuration.getProviderList().size() == 1) {
                model.configuration.setSelectedProvider((String) model.configuration.getProviderList().get(0));
                model.createTBSOCurrenciesOptions();
            } else {
                model.listener.onSuccessNotification(false);
            }
        } else {
            // Failures are only logged. The listener is not told, so the chain simply stops.
            Log.e(TBSOModel.class.getSimpleName(), "onError requestProviders: " + error.getMessage());
        }
    }

    /**
     * This method evaluates the result of an asynchronous request to set the TBSO tariff profile.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param model a {@link TBSOModel} instance, necessary to call methods and set values in
     *              outer class scope.
     * @param tariffProfile a {@link TariffProfile} instance payload; it is only relevant if the
     *                      <code>error</code> argument is <code><b>null</b></code>.
     * @see TariffProfile
     */
    public static void onSetTariffProfileResult(Error error, TBSOModel model, TariffProfile tariffProfile) {
        if (error == null) {
            // Stored first, so a later createTBSOConfiguration starts from this profile.
            model.resourceManager.storeTariffProfile(tariffProfile);
            model.configuration.updateValues(tariffProfile);
            model.listener.onSuccessNotification(false);
        } else {
            model.listener.onErrorNotification(new SetTBSOException());
        }
    }

    /**
     * This method evaluates the result of an asynchronous currencies request. If a successful result
     * is returned ({i.e.}, the <code>error</code> argument is <code><b>null</b></code>), it stores
     * the allowed currencies in the configuration object. If a currency is already selected, or if it
     * is the only item in the list (in which case it is selected first), it requests an updated list
     * of possible tariff names; otherwise, it notifies the listener. If the result is not successful,
     * it logs the error message.
     * @param model a {@link TBSOModel} instance.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param currencies a currencies list result; it is only relevant if the <code>error</code>
     *                   argument is <code><b>null</b></code>.
     */
    public static void onCurrenciesResult(TBSOModel model, Error error, List currencies) {
        if (error == null) {
            // For example, ["EUR", "SEK"] becomes ["SEK"], which is then the only option and is
            // selected automatically.
            model.configuration.setCurrencyList(filterByAllowed(currencies, ALLOWED_CURRENCIES));
            if (model.configuration.getSelectedCurrency() != null) {
                model.createTBSOTariffNameOptions();
            } else if (model.configuration.getCurrencyList().size() == 1) {
                model.configuration.setSelectedCurrency((String) model.configuration.getCurrencyList().get(0));
                model.createTBSOTariffNameOptions();
            } else {
                model.listener.onSuccessNotification(false);
            }
        } else {
            Log.e(TBSOModel.class.getSimpleName(), "onError requestCurrencies: " + error.getMessage());
        }
    }

    /**
     * This method evaluates the result of an asynchronous request to retrieve a TBSO tariff profile.
     * If the request returns successfully, the tariff profile is set at the service; otherwise, the
     * listener is notified and the error message is logged.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param model a {@link TBSOModel} instance, used to call methods and set values in outer class
     *              scope.
     * @param tariffProfile a {@link TariffProfile} instance payload; it is only relevant if the
     *                      <code>error</code> argument is <code><b>null</b></code>.
     * @see TariffProfile
     */
    public static void onTariffProfileResult(Error error, TBSOModel model, TariffProfile tariffProfile) {
        if (error == null) {
            // Success does not notify the listener here. The profile goes on to the service, and
            // the dispatcher carries the model and profile to the next result.
            model.resourceManager.setTariffProfile(tariffProfile, new ResultDispatcher(11, model, tariffProfile));
        } else {
          // Unlike the list handlers, this failure reaches the listener as well as the log.
          model.listener.onErrorNotification(new Exception(error.getMessage()));
          Log.e(TBSOModel.class.getSimpleName(), "onError requestTariffProfile: " + error.getMessage());
        }
    }

    /**
     * This method evaluates the result of an asynchronous request to change the TBSO state.
     * @param model a {@link TBSOModel} instance, used to call methods and set values in outer class
     *              scope.
     * @param enabled the requested TBSO state.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @see ResourceManagerService#changeTBSOState
     */
    public static void onTbsoStateResult(TBSOModel model, boolean enabled, Error error) {
        if (error == null) {
            // Records the requested state carried by the callback.
            model.configuration.setTbsoState(enabled ? TBSOState.ENABLED : TBSOState.DISABLED);
            model.listener.onSuccessNotification(false);
        } else if (error.getType() == ErrorType.ENABLE_TBSO_EVERY_HC_IS_NOT_IN_MANUAL_MODE_ERROR) {
            model.listener.onErrorNotification(new SetTBSOException());
        } else {
            model.listener.onErrorNotification(new Exception(error.getMessage()));
            Log.e(TBSOModel.class.getSimpleName(), "onError changeTBSOState: " + error.getMessage());
        }
    }

    /**
     * This method evaluates the result of an asynchronous country list request. If a successful result
     * is returned ({i.e.}, the <code>error</code> argument is <code><b>null</b></code>), it stores
     * the allowed countries in the configuration object. If a country is already selected, or if it
     * is the only item in the list (in which case it is selected first), it requests an updated list
     * of possible providers; otherwise, it notifies the listener. If the result is not successful, it
     * logs the error message.
     * @param model a {@link TBSOModel} instance, used to call methods and set values in outer class
     *              scope.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param countries a country list result; it is only relevant if the <code>error</code> argument
     *                  is <code><b>null</b></code>.
     */
    public static void onCountriesResult(TBSOModel model, Error error, List countries) {
        if (error == null) {
            // For example, ["SE", "DE"] becomes ["SE"] and is selected automatically as the only
            // option.
            model.configuration.setCountryList(filterByAllowed(countries, ALLOWED_COUNTRIES));
            if (model.configuration.getSelectedCountry() != null) {
                model.createTBSOProvidersOptions();
            } else if (model.configuration.getCountryList().size() == 1) {
                model.configuration.setSelectedCountry((String) model.configuration.getCountryList().get(0));
                model.createTBSOProvidersOptions();
            } else {
                model.listener.onSuccessNotification(false);
            }
        } else {
            Log.e(TBSOModel.class.getSimpleName(), "onError requestCountries: " + error.getMessage());
        }
    }

    /**
     * This method evaluates the result of an asynchronous request to retrieve available names. If a
     * successful result is returned ({i.e.}, the <code>error</code> argument is <code><b>null</b></code>),
     * it stores the name list in the configuration object. If a name is already selected, or if it is
     * the only item in the list (in which case it is selected first), it retrieves tariff information;
     * otherwise, it notifies the listener. If the result is not successful, it logs the error message.
     * @param model a {@link TBSOModel} instance.
     * @param error an {@link Error} payload; if it is <code><b>null</b></code>, it can be assumed
     *              that the transaction was a success.
     * @param names a tariff names list result; it is only relevant if the <code>error</code>
     *              argument is <code><b>null</b></code>.
     */
    public static void onTariffNamesResult(TBSOModel model, Error error, List names) {
        if (error == null) {
            model.configuration.setTariffNameList(new ArrayList<>(names));
            if (model.configuration.getSelectedTariffName() != null) {
                // This is the last step of the chain; it requests the full tariff profile for the
                // four selections.
                model.createTBSOTariffInformation();
            } else if (model.configuration.getTariffNameList().size() == 1) {
                model.configuration.setSelectedTariffName((String) model.configuration.getTariffNameList().get(0));
                model.createTBSOTariffInformation();
            } else {
                model.listener.onSuccessNotification(false);
            }
        } else {
            Log.e(TBSOModel.class.getSimpleName(), "onError requestTariffNames: " + error.getMessage());
        }
    }

}
