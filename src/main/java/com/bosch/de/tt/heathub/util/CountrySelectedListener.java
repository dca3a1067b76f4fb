package com.bosch.de.tt.heathub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.tt.heathub.mvc.info.InfoController;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import h4.j_2;

import tasks.n_2;

/**
 * Has two roles. The constructor used decides which of the two methods may be called, because each
 * casts the fields differently.
 */
public final class CountrySelectedListener implements ConsentDisplayListener, i3.a_2 {
    // The selected country code or a context, depending on the constructor used.
    public final Object countryOrContext;
    public final boolean isLoginFlow;
    // The activity or the error message intent, depending on the constructor used.
    public final Object activityOrIntent;

    public CountrySelectedListener(final Activity activity, final String countryCode, final boolean isLoginFlow) {
        this.countryOrContext = countryCode;
        this.isLoginFlow = isLoginFlow;
        this.activityOrIntent = activity;
    }

    public CountrySelectedListener(final Context context, final Intent errorMessageIntent, final boolean isLoginFlow) {
        this.countryOrContext = context;
        this.activityOrIntent = errorMessageIntent;
        this.isLoginFlow = isLoginFlow;
    }

    @Override
    public Object e(final n_2 task) {
        // These casts hold only when the context constructor was used.
        Context context = (Context) countryOrContext;
        Intent errorMessageIntent = (Intent) activityOrIntent;
        if (R2.b_2.b() &&
                ((Integer) task.g()).intValue() == 402) {
            return j_2
                    .a(context, errorMessageIntent, isLoginFlow)
                    .d(
                            new u0.c_2(),
                            new com.google.gson.internal.b_2(6));
        }
        return task;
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
