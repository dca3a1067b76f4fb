/*
 * Shows the usage statistics setting as a switch, whose start state comes from local storage, next
 * to a privacy policy component styled with custom CSS. onCreateView builds the views first and
 * then starts the policy load in the fragment's lifecycle scope, passing this fragment along.
 * onLoadFinished later disables the switch when no document arrived, so it depends on the views
 * assigned in onCreateView.
 */
package com.bosch.de.tt.heathub.mvc.settings.usagestatistics;

import app.usagestatistics.PrivacyPolicyLoaderKt;

import androidx.fragment.app.Fragment;



import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.lifecycle.LifecycleOwnerKt;


import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;


import app.listeners.SettingsSwitchListener;

public final class UsageStatisticsSettingsController extends Fragment implements
        TTActivityComponent.OnLoadFinishedListener {
    /**
     * Fetched once in the constructor from the consent service, so it is set before any lifecycle
     * callback runs.
     */
    public final TTActivityProvider usageStatisticsProvider;
    /**
     * Both views stay null until onCreateView runs; onLoadFinished dereferences the switch, so it
     * must not be reached before the view exists.
     */
    public Switch usageStatisticsSwitch;
    public TTActivityComponent activityComponent;
    public final LocalStorageService localStorageService =
            ServiceFactory.getInstance().getLocalStorageService();

    public UsageStatisticsSettingsController() {
        usageStatisticsProvider = ServiceFactory.getInstance().getConsentService()
                .getUsageStatisticsProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usage_statistics_settings_screen, container, false);
        usageStatisticsSwitch = view.findViewById(R.id.usageStatisticsSwitch);
        activityComponent = view.findViewById(R.id.privacy_policy_component);

        // The stored state is applied before the listener is attached, so this first setChecked
        // does not reach the listener.
        usageStatisticsSwitch.setChecked(localStorageService.isUsageStatisticsEnabled());
        usageStatisticsSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

        final String customCSS = "body {font-size: 14; color: white; padding:0px; margin: 0px }" +
                " h1 {font-size: 16;}" +
                " h2 {font-size: 14;}" +
                " h3 {font-size: 14;}" +
                " a {color:#2e9Fe9;}";

        activityComponent.setCustomCSS(customCSS);

        // Started last, after both views are assigned; the lifecycle scope cancels this work when
        // the fragment's lifecycle is destroyed.
        PrivacyPolicyLoaderKt.launchForSettings(LifecycleOwnerKt.getLifecycleScope(this), this);

        return view;
    }

    @Override
    public void onLoadFinished(final ActivityDocument document) {
        // A null document disables the switch but keeps its stored checked state; a non-null
        // document leaves the switch as it is.
        if (document == null) {
            usageStatisticsSwitch.setEnabled(false);
        }
    }
}
