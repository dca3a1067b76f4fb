/*
 * Runs the consent dialogs one after another. Each listener is told whether its dialog was shown,
 * then asks the consent service to present the next dialog, passing a new listener one step
 * further on: privacy policy, then terms of use, then usage statistics, and finally a
 * CountrySelectedListener. The country code, service, screen and login flag pass unchanged from
 * step to step, except that step 0 may fill in a missing country. When a dialog was displayed, the
 * chain stops there, and the screen is closed if the resource manager reports no connection.
 */
package com.bosch.de.tt.heathub.util;



import android.app.Activity;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;


import java.util.List;


/**
 * Chains the consent dialogs (privacy policy, terms of use, usage statistics).
 */
public final class ConsentFlowListener implements ConsentDisplayListener {
    // 0: present privacy policy next, 1: present terms of use next, other: usage statistics next.
    public final int step;
    public final Object countrycode;
    public final Object consentService;
    public final boolean isLoginFlow;
    public final Object activity;

    /**
     * The first step, as the login starts it: the country code, the consent service and the
     * screen, with whether this is the login flow.
     */
    public ConsentFlowListener(int step, Object countrycode, Object consentService, Object activity, boolean isLoginFlow) {
        this.step = step;
        this.countrycode = countrycode;
        this.consentService = consentService;
        this.isLoginFlow = isLoginFlow;
        this.activity = activity;
    }

    /**
     * Typed form used when the chain builds its next step; the step is the last argument here,
     * unlike in the other constructor.
     */
    public ConsentFlowListener(ConsentService consentService, final String countryCode, final boolean isLoginFlow, Activity activity, int step) {
        this.step = step;
        this.consentService = consentService;
        this.countrycode = countryCode;
        this.isLoginFlow = isLoginFlow;
        this.activity = activity;
    }

    @Override
    public void onConsentDisplay(final Boolean displayed) {
        // Any step value other than 0 or 1 falls through to the usage statistics step, which ends
        // the chain.
        switch (step) {
            case 0: {
                String countryCode = (String) countrycode;
                ConsentService service = (ConsentService) consentService;
                Activity screen = (Activity) activity;
                // The displayed flag is unboxed here, so it must not be null.
                if (!displayed) {
                    // Without a given country, use the only available one, if there is exactly one.
                    if (countryCode == null || countryCode.isEmpty()) {
                        List<Country> availableCountries = service.getAvailableCountries();
                        // With exactly one available country, its code is used; with two or more,
                        // or an empty list, the code becomes null, and that null is passed to
                        // every later step.
                        countryCode = availableCountries.size() == 1 ? availableCountries.get(0).getCode() : null;
                    }
                    service.presentPrivacyPolicyIfNeeded(
                            new ConsentFlowListener(service, countryCode, isLoginFlow, screen, 1), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
            case 1: {
                ConsentService service = (ConsentService) consentService;
                String countryCode = (String) countrycode;
                Activity screen = (Activity) activity;
                if (!displayed) {
                    service.presentTermsOfUseIfNeeded(
                            new ConsentFlowListener(service, countryCode, isLoginFlow, screen, 2), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
            default: {
                ConsentService service = (ConsentService) consentService;
                String countryCode = (String) countrycode;
                Activity screen = (Activity) activity;
                if (!displayed) {
                    service.presentUsageStatisticsIfNeeded(
                            new CountrySelectedListener(screen, countryCode, isLoginFlow), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
        }
    }
}
