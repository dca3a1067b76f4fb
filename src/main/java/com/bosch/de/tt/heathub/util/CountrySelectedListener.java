package com.bosch.de.tt.heathub.util;

import android.app.Activity;
import android.content.Intent;

import com.bosch.de.tt.heathub.mvc.info.InfoController;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.ServiceFactory;



/**
 * The end of the consent chain: the selected country is stored and the next screen opens.
 */
public final class CountrySelectedListener implements ConsentDisplayListener {
    // The selected country code.
    public final Object countryOrContext;
    public final boolean isLoginFlow;
    // The screen the chain runs on.
    public final Object activityOrIntent;

    public CountrySelectedListener(final Activity activity, final String countryCode, final boolean isLoginFlow) {
        this.countryOrContext = countryCode;
        this.isLoginFlow = isLoginFlow;
        this.activityOrIntent = activity;
    }

    @Override
    public void onConsentDisplay(final Boolean displayed) {
        // These casts hold only when the country constructor was used.
        String selectedCountry = (String) countryOrContext;
        Activity activity = (Activity) activityOrIntent;
        if (!displayed) {
            // If the Hub is connected outside the login flow, show the info screen, else
            // redirect to the initial point of the app.
            ServiceFactory.getInstance().getLocalStorageService()
                    .setSelectedCountry(selectedCountry);
            if (ServiceFactory.getInstance().getResourceManagerService()
                    .isConnected() && !isLoginFlow) {
                final Intent consentInfoIntent = new Intent(activity,
                        InfoController.class);
                // If InfoController is already in the task, the activities above it are cleared
                // instead of a second copy being stacked.
                consentInfoIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(consentInfoIntent);
            } else {
                LoginUtils.redirectToAppInitialPoint(activity);
            }
        } else if (!ServiceFactory.getInstance()
                .getResourceManagerService()
                .isConnected()) {
                    // Close the screen if the Hub is not connected.
            activity.finish();

        }
    }
}
