/*
 * Drives a screen that either runs a tariff subscription wizard or manages an existing setup, with
 * TBSOModel owning a shared TBSOConfiguration and TBSOView rendering it. onCreate builds the view
 * and model, attaches a model listener and registers a back-press callback; inflateLayout then
 * picks the starting fragment. Wizard steps and management dialog picks write into the
 * TBSOConfiguration and then ask the model for the next level's options, showing the loading view
 * first; fragment-created callbacks hide it again. Back handling reads screenType and
 * tbsoGridScreenType, which the screen-switching methods keep up to date. Static helpers that take
 * the controller cover dialog picks, back presses and setup results.
 */
package com.bosch.de.tt.heathub.mvc.tbso;


import consent.ConsentRequestTask;



import app.billing.BillingManager;


import dialog.ShowDialogRunnable;
import app.dialog.OptionItem;

import app.fenlano.ControllerResultCallback;
import app.fenlano.ModelErrorListener;
import app.fenlano.OptionList;
import app.fenlano.TBSOOptionBinding;
import app.fenlano.ViewVisibilityRunnable;

import app.util.AngleHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOAboutFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionInfo;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;

import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import ui.UiUtils;

/**
 * Shows either the subscription wizard or the management screen. The choice is made once in
 * inflateLayout from AngleHelper.subscribed, and screenType records it for back handling.
 */
public class TBSOController extends EvlaZoController
        implements TBSOSubscriptionFragment.TBSOSubscriptionListener, TBSOManagementFragment.TBSOManagementListener {

    public static final int UNSET_VALUE = 0;
    /**
     * Set only when inflateLayout builds the wizard, so it stays null on the management path;
     * setWizardHeader checks for that.
     */
    public TBSOSubscriptionFragment tbsoSubscriptionFragment;
    /**
     * ROOT means no sub-page is open in the management holder. handleGridBack resets to ROOT from
     * the about and subscription info pages and finishes the activity for any other value.
     */
    public TBSOGridScreenType tbsoGridScreenType = TBSOGridScreenType.ROOT;
    /**
     * Read by handleBackPress to pick between refreshing management and the wizard logic. Its name
     * also serves as the fragment tag.
     */
    public TBSOScreen screenType = TBSOScreen.SUBSCRIPTION;
    /**
     * Text of the first entry in every option dialog. applyConfigurationSelection compares picks
     * against it to detect a reset.
     */
    public String emptyEntry;
    /**
     * Null until inflateLayout finds it, and while it is null showLoading and hideLoading do
     * nothing.
     */
    public View tbsoLoadingView;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.SETTINGS;
    }

    @Override
    public void hideLoading() {
        if (tbsoLoadingView != null) {
            runOnUiThread(new ViewVisibilityRunnable(this, 1));
        }
    }

    @Override
    public void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup parent = findViewById(R.id.container);
        layoutInflater.inflate(R.layout.fragment_holder, parent);

        // Must be read before any option dialog is built, because every list starts with this
        // entry.
        emptyEntry = getResources().getString(R.string.evlazo_settings_smart_grid_select_dropdown);

        tbsoLoadingView = parent.findViewById(R.id.loading_view_holder);

        Fragment fragment;
        // The management path also starts a background consent request with a
        // ControllerResultCallback built with 0, whereas onPresentTBSOConsent uses 1.
        if (AngleHelper.subscribed) {
            fragment = new TBSOManagementFragment();
            screenType = TBSOScreen.MANAGEMENT;
            requestTbsoConsent(new ControllerResultCallback(this, 0));
        } else {
            fragment = new TBSOSubscriptionFragment();
            tbsoSubscriptionFragment = (TBSOSubscriptionFragment) fragment;
            screenType = TBSOScreen.SUBSCRIPTION;
        }

        FragmentManager ft_tbso_sub_1 = getSupportFragmentManager();
        FragmentTransaction ft_tbso_sub_2 = ft_tbso_sub_1.beginTransaction();
        // Because TBSOScreen does not override toString, the tag is SUBSCRIPTION or MANAGEMENT.
        ft_tbso_sub_2.replace(R.id.view_pager, fragment, screenType.toString());
        ft_tbso_sub_2.commit();
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        action.toString();
        // Only BACK_PRESSED is acted on. It goes through the back dispatcher, so the
        // TBSOBackPressCallback registered in onCreate decides what happens.
        if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onAboutSelected() {
        // Set before the swap, so a back press from this page takes handleGridBack's reset branch.
        tbsoGridScreenType = TBSOGridScreenType.SMART_GRID_ABOUT;

        FragmentManager ft_tbso_sub_1 = getSupportFragmentManager();
        FragmentTransaction ft_tbso_sub_2 = ft_tbso_sub_1.beginTransaction();
        setHeader(getString(R.string.evlazo_about_smart_grid),
                R.drawable.icon_settings_tbso);
        Fragment fragment = new TBSOAboutFragment();
        ft_tbso_sub_2.replace(R.id.smart_grid_management_view_holder, fragment, tbsoGridScreenType.toString());
        ft_tbso_sub_2.commit();

        FragmentManager ft_tbso_man_1 = getSupportFragmentManager();
        // Runs the commit now, so the about fragment is attached before its holder is made
        // visible.
        ft_tbso_man_1.executePendingTransactions();

        ((TBSOView) evlaZoView).showManagementFragmentHolder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only this request code is handled. On RESULT_OK the purchase flow starts; any other
            // result goes to the superclass.
            case 1524:
                if (resultCode == Activity.RESULT_OK) {
                    launchBillingFlow();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption configurationOption, String value) {

        OptionList optionList = new OptionList();
        // Index 0 is always emptyEntry, giving each dialog a reset choice and showOptionDialog a
        // fallback position.
        optionList.add(emptyEntry);

        // The same instance the model fills, so the dialog lists reflect the options loaded most
        // recently.
        TBSOConfiguration tbsoConfiguration = ((TBSOModel) evlaZoModel).getTBSOConfiguration();
        switch (configurationOption) {

            case COUNTRY:
                optionList.addAll(tbsoConfiguration.getCountryList());
                showOptionDialog(optionList, tbsoConfiguration.getSelectedCountry(), configurationOption);
                break;

            case PROVIDER:
                optionList.addAll(tbsoConfiguration.getProviderList());
                showOptionDialog(optionList, tbsoConfiguration.getSelectedProvider(), configurationOption);
                break;

            case TARIFFNAME:
                optionList.addAll(tbsoConfiguration.getTariffNameList());
                showOptionDialog(optionList, tbsoConfiguration.getSelectedTariffName(), configurationOption);
                break;

            case CURRENCY:
                optionList.addAll(tbsoConfiguration.getCurrencyList());
                showOptionDialog(optionList, tbsoConfiguration.getSelectedCurrency(), configurationOption);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When dataIsValid is false, no view, model or layout is created, but the back callback
        // below is still registered.
        if (dataIsValid) {
            showLoading();
            evlaZoView = new TBSOView(this);
            evlaZoModel = new TBSOModel();
            // Must run after the model exists, since it is attached to evlaZoModel.
            setModelListener();
            setHeader(getString(R.string.evlazo_settings_smart_grid),
                    R.drawable.evlazo_ic_back_arrow);
            showBackButton(true);
            inflateLayout();
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new TBSOBackPressCallback(this));
    }

    @Override
    public void onDoItLaterPressed() {
        // Skips the rest of the wizard and swaps in the management screen directly.
        showManagementScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animation resources suppress the transition animation when leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPresentTBSOConsent() {
        requestTbsoConsent(new ControllerResultCallback(this, 1));
    }

    @Override
    public void onSubscriptionFragmentCreated() {
        // Clears the loader once the wizard fragment reports that it exists.
        hideLoading();
    }

    @Override
    public void onSubscriptionInfoSelected() {
        tbsoGridScreenType = TBSOGridScreenType.SMART_GRID_SUBSCRIPTION;

        FragmentManager ft_tbso_man_1 = getSupportFragmentManager();
        FragmentTransaction ft_tbso_man_2 = ft_tbso_man_1.beginTransaction();
        Bundle bundle = new Bundle();
        // The info page always gets price "-" and subscription_date 0, not values read from
        // billing.
        bundle.putString("price", "-");
        bundle.putLong("subscription_date", 0L);
        Fragment tbsoSubscriptionInfo = new TBSOSubscriptionInfo();
        tbsoSubscriptionInfo.setArguments(bundle);
        ft_tbso_man_2.replace(R.id.smart_grid_management_view_holder,
                tbsoSubscriptionInfo, tbsoGridScreenType.toString());
        ft_tbso_man_2.commit();

        FragmentManager ft_tbso_man_3 = getSupportFragmentManager();
        ft_tbso_man_3.executePendingTransactions();

        ((TBSOView) evlaZoView).showManagementFragmentHolder();
    }

    @Override
    public void onTBSOEnableStatusChange(boolean enabled) {
        // Loading stays visible until a later hideLoading, for example through the fragment
        // callbacks.
        showLoading();
        ((TBSOModel) evlaZoModel).setTBSOEnabled(enabled);
    }

    @Override
    public void onTBSOManagementFragmentCreated() {
        hideLoading();
        // Puts back the main title after any wizard header that was showing.
        setHeader(getString(R.string.evlazo_settings_smart_grid), R.drawable.evlazo_ic_back_arrow);
        ((TBSOModel) evlaZoModel).createTBSOConfiguration();
    }

    @Override
    public void onTermsAndConditionsSelected() {
        Intent intent = new Intent(this, TBSOConsentController.class);
        startActivity(intent);
    }

    /**
     * Each step stores its value, asks the model for the next level's options and moves the wizard
     * to the next step, with its header. TARIFF_NAME has no next level, so it builds the tariff information and keeps
     * the header. Loading is shown for every step, including the default branch.
     */
    @Override
    public void onWizardStepSelected(TBSOSubscriptionFragment.TBSOWizardSteps wizardStep, String value) {
        wizardStep.toString();
        // Shown before the switch, so even the default branch leaves the loader visible.
        showLoading();
        switch (wizardStep) {
            case COUNTRY:
                ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedCountry(value);
                ((TBSOModel) evlaZoModel).createTBSOProvidersOptions();
                // The header names the step being entered: after choosing a country it asks for a
                // provider.
                setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER);
                break;

            case PROVIDER:
                ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedProvider(value);
                ((TBSOModel) evlaZoModel).createTBSOCurrenciesOptions();
                setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.CURRENCY);
                break;

            case CURRENCY:
                ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedCurrency(value);
                ((TBSOModel) evlaZoModel).createTBSOTariffNameOptions();
                setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.TARIFF_NAME);
                break;

            case TARIFF_NAME:
                ((TBSOModel) evlaZoModel).getTBSOConfiguration().setSelectedTariffName(value);
                ((TBSOModel) evlaZoModel).createTBSOTariffInformation();
                break;

            default:
                wizardStep.toString();
                break;
        }
    }

    public void setModelListener() {
        evlaZoModel.setEvlaZoModelListener(new ModelErrorListener(this));
    }

    /**
     * The fragment's wizardStep is updated only when the wizard fragment exists, but the header
     * changes either way.
     */
    public void setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps step) {
        if (tbsoSubscriptionFragment != null) {
            tbsoSubscriptionFragment.wizardStep = step;
        }
        switch (step) {
            case COUNTRY:
                setHeader(getString(R.string.evlazo_settings_select_country), R.drawable.evlazo_ic_back_arrow);
                break;
            case CURRENCY:
                setHeader(getString(R.string.evlazo_settings_select_currency), R.drawable.evlazo_ic_back_arrow);
                break;
            case PROVIDER:
                setHeader(getString(R.string.evlazo_settings_select_provider), R.drawable.evlazo_ic_back_arrow);
                break;
            case TARIFF_NAME:
                setHeader(getString(R.string.evlazo_settings_select_tariff_name), R.drawable.evlazo_ic_back_arrow);
                break;
            // Any step not listed falls back to the main smart grid title.
            default:
                setHeader(getString(R.string.evlazo_settings_smart_grid), R.drawable.evlazo_ic_back_arrow);
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showLoading() {
        if (tbsoLoadingView != null) {
            runOnUiThread(new ViewVisibilityRunnable(this, 0));
        }
    }

    /**
     * Applies the index picked in an option dialog. For a real value it clears that level and
     * every level below it, sets the new value, shows loading and asks for the next level's
     * options; for TARIFFNAME it fetches tariff information instead. For example, picking provider
     * "X" nulls provider, currency and tariff name, stores "X" and loads currencies. These
     * branches return without refreshing the view.
     */
    public static void applyConfigurationSelection(TBSOController controller, OptionList optionList, TBSOManagementFragment.TBSOConfigurationOption configurationOption, int selectedIndex) {
        // Index 0 is the emptyEntry that onConfigurationOptionSelected put first.
        String selection = (String) optionList.get(selectedIndex);
        TBSOConfiguration tbsoConfiguration = ((TBSOModel) controller.evlaZoModel).getTBSOConfiguration();
        // Compared by text, so an option whose label equals emptyEntry would be treated as a
        // reset.
        if (!selection.equals(controller.emptyEntry)) {
            controller.showLoading();
            switch (configurationOption) {
                case COUNTRY:
                    tbsoConfiguration.clearSelectedCountry();
                    tbsoConfiguration.setSelectedCountry(selection);
                    ((TBSOModel) controller.evlaZoModel).createTBSOProvidersOptions();
                    return;
                case PROVIDER:
                    tbsoConfiguration.clearSelectedProvider();
                    tbsoConfiguration.setSelectedProvider(selection);
                    ((TBSOModel) controller.evlaZoModel).createTBSOCurrenciesOptions();
                    return;
                case CURRENCY:
                    tbsoConfiguration.clearSelectedCurrency();
                    tbsoConfiguration.setSelectedCurrency(selection);
                    ((TBSOModel) controller.evlaZoModel).createTBSOTariffNameOptions();
                    return;
                case TARIFFNAME:
                    tbsoConfiguration.clearSelectedTariffName();
                    tbsoConfiguration.setSelectedTariffName(selection);
                    ((TBSOModel) controller.evlaZoModel).createTBSOTariffInformation();
                    return;
                default:
                    return;
            }
        }
        // The empty entry was chosen: reset this option and everything depending on it
        TBSOConfiguration currentConfiguration = ((TBSOModel) controller.evlaZoModel).getTBSOConfiguration();
        switch (configurationOption) {
            case COUNTRY:
                currentConfiguration.clearSelectedCountry();
                ((TBSOModel) controller.evlaZoModel).createTBSOCountriesOptions();
                break;
            case PROVIDER:
                currentConfiguration.clearSelectedProvider();
                ((TBSOModel) controller.evlaZoModel).createTBSOProvidersOptions();
                break;
            case CURRENCY:
                currentConfiguration.clearSelectedCurrency();
                ((TBSOModel) controller.evlaZoModel).createTBSOCurrenciesOptions();
                break;
            case TARIFFNAME:
                currentConfiguration.clearSelectedTariffName();
                ((TBSOModel) controller.evlaZoModel).createTBSOTariffNameOptions();
                break;
        }
        ((TBSOView) controller.evlaZoView).refreshManagementFragment(currentConfiguration);
    }

    /**
     * In MANAGEMENT, back refreshes the management fragment instead of leaving. In SUBSCRIPTION,
     * the wizard fragment is refreshed while any of the four selections is missing; once all four
     * are set, the management screen replaces it.
     */
    public static void handleBackPress(TBSOController controller) {
        switch (controller.screenType) {
            case MANAGEMENT:
                controller.refreshManagement();
                return;
            case SUBSCRIPTION:
                TBSOModel tbsoModel = (TBSOModel) controller.evlaZoModel;
                if (!tbsoModel.getTBSOConfiguration().arePropertiesFilled()) {
                    ((TBSOView) controller.evlaZoView).refreshSubscriptionFragment(tbsoModel);
                    return;
                } else {
                    controller.showManagementScreen();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The about and subscription info pages return to the root management view. From ROOT, or any
     * other value, the activity finishes.
     */
    public static void handleGridBack(TBSOController controller) {
        switch (controller.tbsoGridScreenType) {
            case SMART_GRID_ABOUT:
            case SMART_GRID_SUBSCRIPTION:
                controller.setHeader(controller.getString(R.string.evlazo_settings_smart_grid), R.drawable.evlazo_ic_back_arrow);

                // Resetting to ROOT means the next back press finishes the activity.
                controller.tbsoGridScreenType = TBSOGridScreenType.ROOT;
                ((TBSOView) controller.evlaZoView).hideManagementFragmentHolder();
                return;
            default:
                controller.finish();
                return;
        }
    }

    /**
     * A null error means success: the wizard header moves to the country step and the model builds
     * the configuration. Any error shows the generic error message.
     */
    public static void onTbsoSetupResult(TBSOController controller, com.bosch.de.tt.heathub.callback.Error result) {
        if (result == null) {
            controller.setWizardHeader(TBSOSubscriptionFragment.TBSOWizardSteps.COUNTRY);
            ((TBSOModel) controller.evlaZoModel).createTBSOConfiguration();
            return;
        }
        result.getMessage();
        UiUtils.showMessage(controller, controller.getString(R.string.evlazo_global_error));
    }

    // Builds the billing flow parameters for the first subscription offer and launches the purchase
    public final void launchBillingFlow() {
        BillingManager billingService = ServiceFactory.getInstance().getBillingService();
        // The callback, built with 2, is stored on the billing service before the flow starts.
        billingService.pendingCallback = new ControllerResultCallback(this, 2);
        ProductDetails productDetails = billingService.productDetails;
        // Missing product details, or a response code other than 0 (the billing library's OK
        // code), fall through to the generic error message.
        if (productDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            // Only the first subscription offer is used. An empty token throws
            // IllegalArgumentException, which this method does not catch.
            String offerToken = offers.get(0).getOfferToken();

            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                    .build();
            int responseCode = billingService.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
            if (responseCode == 0) {
                return;
            }
        }
        UiUtils.showMessage(this, getString(R.string.evlazo_global_error));
    }

    /**
     * Redraws the management fragment from the model's current configuration without reloading any
     * options.
     */
    public final void refreshManagement() {
        ((TBSOView) evlaZoView).refreshManagementFragment(((TBSOModel) evlaZoModel).getTBSOConfiguration());
    }

    /**
     * ConsentRequestTask runs on a new thread, so this returns at once and the callback goes to
     * the task.
     */
    public final void requestTbsoConsent(Callback callback) {
        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        TTActivityProvider tbsoTTProvider = consentService.getTbsoTermsProvider();
        LocalStorageService localStorageService = ServiceFactory.getInstance().getLocalStorageService();
        new Thread(new ConsentRequestTask(this, consentService, tbsoTTProvider, localStorageService, callback)).start();
    }

    /**
     * Unlike inflateLayout, this commits with commitAllowingStateLoss, so the swap can run after
     * state is saved but may be lost if the activity is restored. tbsoSubscriptionFragment keeps
     * its old reference.
     */
    public final void showManagementScreen() {
        Fragment fragment = new TBSOManagementFragment();
        screenType = TBSOScreen.MANAGEMENT;

        FragmentManager ft_tbso_man_1 = getSupportFragmentManager();
        FragmentTransaction ft_tbso_man_2 = ft_tbso_man_1.beginTransaction();
        ft_tbso_man_2.replace(R.id.view_pager, fragment, screenType.toString());
        ft_tbso_man_2.commitAllowingStateLoss();
    }

    public final void showOptionDialog(OptionList optionList, String selection, TBSOManagementFragment.TBSOConfigurationOption configurationOption) {
        // A null or unknown selection is not found and falls back to index 0, the empty entry.
        // With options [empty, A, B] and selection "B", index 2 is marked.
        int selected = optionList.indexOf(selection);
        if (selected == -1) {
            selected = 0;
        }
        // The title resource is found by prefix plus the lowercased option name, such as "country"
        // or "tariffname". Locale.ENGLISH keeps the lowercasing the same on every device locale.
        String tbsoOptionName = MapNamesUtils.getStringResourceByName(this,
                "settings_select_dialog_smart_grid_", configurationOption.toString().toLowerCase(Locale.ENGLISH));

        ArrayList<OptionItem> items = new ArrayList<>();

        for (int position = 0; position < optionList.size(); position++) {
            if (position != selected) {
                items.add(new OptionItem((String) optionList.get(position), false));
            } else {
                items.add(new OptionItem((String) optionList.get(position), true));
            }
        }

        // Holds the same list the items were built from, so an index returned by the dialog maps
        // back to the same string.
        TBSOOptionBinding dialogOptionReceiver = new TBSOOptionBinding(this, optionList, configurationOption);
        ShowDialogRunnable optionDialogFragment = new ShowDialogRunnable(tbsoOptionName, items, dialogOptionReceiver, this, 1);
        // Runs through runOnUiThread, so callers on any thread can use it.
        runOnUiThread(optionDialogFragment);
    }

    /**
     * Value names double as fragment tags in inflateLayout and showManagementScreen.
     */
    public enum TBSOScreen {
        SUBSCRIPTION,
        MANAGEMENT
    }
}
