/*
 * Activity that shows the TBSO terms document and records the user's consent to it. onCreate
 * inflates the layout, sets the localized header and back button, gets the terms component and the
 * TBSO terms provider, and starts a background thread to load the document. The loaded document
 * arrives through onLoadFinished, which keeps it and adds a consent checkbox if that revision is
 * not yet accepted. Checking the box accepts the revision, returns RESULT_OK, finishes this
 * activity and opens TBSOController. Back returns RESULT_CANCELED.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import app.controller.DispatchRunnable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalizationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

/**
 * The Class TBSOConsentController.
 */
public class TBSOConsentController extends EvlaZoController implements TTActivityComponent.OnLoadFinishedListener, CompoundButton.OnCheckedChangeListener {

    public TTActivityComponent activityComponent;

    /**
     * The selected consent country, used to localize the header and the checkbox text.
     */
    public Country country;
    public TTActivityProvider termsProvider;
    /**
     * Set in onLoadFinished; onCheckedChanged reads its revision, which is safe because the
     * checkbox only exists once a document has loaded.
     */
    public ActivityDocument activityDocument;

    public LocalizationService localizationService;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, the layout is not inflated and the button bar stays visible.
        if (inflater != null) {
            final ViewGroup fragmentContainer = (ViewGroup) findViewById(R.id.controller_main_content);
            inflater.inflate(R.layout.fragment_tbso_consent, fragmentContainer);
            hideBtnBarContainer();
        }
    }

    @Override
    public void onActionBarAction(final ActionBarFragment.ActionBarAction actionBarAction) {
        if (actionBarAction == ActionBarFragment.ActionBarAction.BACK_PRESSED) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing. Acceptance is stored under the revision as a string, so
        // revision 3 is recorded as "3", the same key isAccepted checks.
        if (isChecked) {
            termsProvider.accept(String.valueOf(activityDocument.getRevision()));

            setResult(Activity.RESULT_OK);
            finish();

            // finish() does not stop this method, so TBSOController is still started.
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead
            // of stacking a new one.
            final Intent intent = new Intent(TBSOConsentController.this, TBSOController.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class marks the data invalid, no layout, services or loading are set up.
        if (!dataIsValid) {
            return;
        }

        inflateLayout();
        localizationService = ServiceFactory.getInstance().getLocalizationService();

        // prepare view
        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        country = consentService.getSelectedCountry();
        setHeader(localizationService.getString(R.string.privacy_manage, country), R.drawable.icon_settings_tbso);
        showBackButton(true);

        activityComponent = (TTActivityComponent) findViewById(R.id.terms);
        termsProvider = consentService.getTbsoTermsProvider();

        // prepare data
        activityComponent = (TTActivityComponent) findViewById(R.id.terms);

        termsProvider = consentService.getTbsoTermsProvider();

        // load data on a background thread
        new Thread(new DispatchRunnable2(26, this, consentService)).start();
    }

    @Override
    public void onLoadFinished(final ActivityDocument activityDocument) {
        TBSOConsentController.this.activityDocument = activityDocument;

        if (activityDocument != null) {
            // An already accepted revision is shown without a checkbox, so the user cannot accept
            // it twice. A null document only logs an error and adds nothing.
            if (!termsProvider.isAccepted(String.valueOf(activityDocument.getRevision()))) {
                // add check box
                final CheckBox checkBox = new CheckBox(TBSOConsentController.this);

                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_margin_double), 0, 0);

                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(R.drawable.checkbox);
                checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.default_padding_double), 0, 0, 0);
                checkBox.setTextColor(Color.WHITE);

                checkBox.setText(localizationService.getString(R.string.privacy_checkbox, country));

                activityComponent.setBottomView(checkBox);

                // The listener is attached after the text and layout are set, so it first reacts
                // to the user's tap.
                checkBox.setOnCheckedChangeListener(this);
            }
        } else {
            Log.e("TBSOConsentController", "Load document process failed.");
        }
    }

}
