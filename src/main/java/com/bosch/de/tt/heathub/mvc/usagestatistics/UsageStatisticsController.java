/*
 * Builds the consent view, loads the country's usage statistics document on a worker thread and
 * posts it to the component on the main thread. Both buttons lead to answer, which records the
 * choice, accepts the policy on a worker thread and then resumes login on the main thread with the
 * activity's country code.
 */
package com.bosch.de.tt.heathub.mvc.usagestatistics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

import app.usagestatistics.ConsentPolicyAcceptor;

/**
 * Shows the usage statistics document of the country. Either answer accepts the document, so the
 * question is not asked again; the answer itself switches usage statistics on or off. Login then
 * goes on.
 */
public class UsageStatisticsController extends Fragment {

    public TTActivityProvider provider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set anew each time the view is built.
        provider = ServiceFactory.getInstance().getConsentService().getUsageStatisticsProvider();
        View view = inflater.inflate(R.layout.fragment_usage_statistics, container, false);
        TTActivityComponent component = view.findViewById(R.id.usage_statistics_component);
        String countryCode = ((UsageStatisticsActivity) requireActivity()).countryCode;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The document fetch runs off the main thread; loadDocument touches views, so its call is
        // posted back through mainHandler.
        new Thread(() -> {
            Model document = ServiceFactory.getInstance().getConsentService()
                    .getMetaDocumentForCurrentLocale(provider, countryCode);
            // When no document is found the component is left empty and the buttons still work.
            if (document != null) {
                mainHandler.post(() -> component.loadDocument(provider, document.getCountry(), document.getLanguage()));
            }
        }).start();
        view.findViewById(R.id.usage_statistics_accept).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.usage_statistics_decline).setOnClickListener(v -> answer(false));
        return view;
    }

    private void answer(boolean enabled) {
        ServiceFactory.getInstance().getLocalStorageService().storeUsageStatistics(enabled);
        ServiceFactory.getInstance().getUserStatisticService().setEnabled(enabled);
        // The activity is taken before the worker thread starts, since requireActivity throws once
        // the fragment is detached.
        UsageStatisticsActivity activity = (UsageStatisticsActivity) requireActivity();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Acceptance runs first on the worker thread, and login is only posted after it returns.
        new Thread(() -> {
            new ConsentPolicyAcceptor().accept(this);
            mainHandler.post(() -> LoginUtils.loginProxy(activity, activity.countryCode));
        }).start();
    }
}
