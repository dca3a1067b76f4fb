/*
 * Sets up the shared consent screen for the privacy policy. The privacy provider is set before the
 * ConsentController view is created. Once the view exists, the acknowledgement checkbox and, for
 * an EvlaZoController host, the header are localized for the country given by countryCode.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalizationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;


/**
 *  fragment controller for privacy policy screen.
 */
public class PrivacyPolicyController extends ConsentController {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before delegating to the superclass, so the provider is in place while
        // ConsentController builds its view.
        setProvider(ServiceFactory.getInstance().getConsentService().getPrivacyProvider());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // rest runs only with a host activity.
        FragmentActivity activity = requireActivity();
        final LocalizationService localizationService =
                ServiceFactory.getInstance().getLocalizationService();
        final ConsentService consentService =
                ServiceFactory.getInstance().getConsentService();
        final Country selectedCountry = consentService.getSelectedCountry(countryCode);

        // localize checkbox text
        setCheckBoxText(localizationService.getString(R.string.label_iAcknowledge,
                selectedCountry));

        // set title in header
        if (activity instanceof EvlaZoController) {
            // Only a EvlaZoController host gets a header. Any other activity keeps its toolbar,
            // but the checkbox is still localized.
            final EvlaZoController evlaZoController = (EvlaZoController) activity;
            // The title has the form "<localized privacy policy title> - <app title>", and only
            // the first part is localized for the selected country.
            final String title = localizationService.getString(
                    R.string.toolbar_title_privacyPolicy, selectedCountry) + " - "
                    + getString(R.string.evlazo_title);
            evlaZoController.setHeader(title, R.drawable.m_icon_header_privacy_policy);
        }
    }
}
