/*
 * Abstract fragment that shows a privacy document in a TTPrivacyComponent and records the user's
 * consent with a checkbox. onCreateView takes the country code from a hosting ConsentActivity, or
 * else from local storage, styles the component and starts DocumentLoadTask. onLoadFinished stores
 * the loaded document and adds a checkbox below it if the document is not yet accepted. Ticking
 * the box accepts the document through privacyProvider and continues into login. setProvider must
 * be called before a document arrives, because onLoadFinished and onCheckedChanged both use
 * privacyProvider.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;
import com.bosch.tt.privacypolicy.ui.TTPrivacyComponent;


public abstract class ConsentController extends Fragment implements CompoundButton.OnCheckedChangeListener, TTPrivacyComponent.OnLoadFinishedListener {

    public static final String TAG = "PrivacyPolicyController";
    protected String countryCode;
    public TTPrivacyProvider privacyProvider;
    public TTPrivacyComponent privacyComponent;
    public Document document;
    public String checkBoxText;

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // Unchecking does nothing. After a tick the box is disabled, so the same document cannot
        // be accepted and login started a second time.
        if (checked) {
            compoundButton.setEnabled(false);
            // document is non-null here, because the listener is only attached in onLoadFinished
            // when a document was loaded.
            privacyProvider.accept(document.getId());
            LoginUtils.loginProxy(getActivity(), countryCode);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached to the container by the
        // fragment framework.
        final View consentView = inflater.inflate(R.layout.fragment_consent, null);
        if (getActivity() instanceof ConsentActivity) {
            countryCode = ((ConsentActivity) getActivity()).countryCode;
        } else {
            countryCode = ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode();
        }
        privacyComponent = consentView.findViewById(R.id.privacy_component);
        // Document styling: white body text at size 14 with no padding or margin, slightly larger
        // h1, and a blue link color.
        privacyComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");
        // Started after countryCode and privacyComponent are assigned, because both are fields of
        // the fragment handed to the task.
        new DocumentLoadTask(this).execute();
        return consentView;
    }

    @Override
    public void onLoadFinished(final Document document) {
        // Stored even when null, so a failed load also clears any document kept from an earlier
        // load.
        this.document = document;
        if (document != null) {
            // An already accepted document gets no checkbox, so it is shown read-only and no login
            // is triggered from it.
            if (!privacyProvider.isAccepted(document.getId())) {
                final CheckBox checkBox = new CheckBox(getActivity());
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.default_view_margin), 0, 0);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(R.drawable.checkbox_background_color);
                checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.checkbox_padding), 0, 0, 0);
                checkBox.setTextColor(Color.WHITE);
                // Text set through setCheckBoxText wins over the string resource, but only if it
                // is set before the load finishes.
                if (checkBoxText != null) {
                    checkBox.setText(checkBoxText);
                } else {
                    checkBox.setText(getContext().getResources().getString(R.string.docuemnt_loaded_check_box_text));
                }
                privacyComponent.setBottomView(checkBox);
                checkBox.setOnCheckedChangeListener(this);
            }
        } else {
            Log.e(TAG, "Load document process failed.");
        }
    }

    public void setCheckBoxText(final String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public void setProvider(final TTPrivacyProvider provider) {
        privacyProvider = provider;
    }
}
