/*
 * Hosts a consent screen inside the shared controller frame. The layout to show and the country
 * code both come from the launching Intent. onCreate runs the base setup first, then inflateLayout
 * puts the chosen layout into view_container, hides the button bar and pads the container for the
 * window. The public countryCode field is read by ConsentController when it builds its view. The
 * back action either closes the screen or starts login again, depending on whether the resource
 * manager reports a connection.
 */
package com.bosch.de.tt.heathub.mvc.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.de.tt.heathub.util.Utils;

public class ConsentActivity extends EvlaZoController {

    /**
     * Intent extra holding a layout resource id; an Intent without it gets
     * R.layout.activity_consent.
     */
    public static final String CONSENT_LAYOUT_RES_EXTRA_KEY = "consent_layout_res_extra_key";
    public static final String COUNTRY_CODE = "country_code";
    public String countryCode;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        final Intent intent = getIntent();
        // Set before the layout is inflated, so a fragment created from that layout already finds
        // the value.
        countryCode = intent.getStringExtra(COUNTRY_CODE);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final int layoutResId = intent.getIntExtra(CONSENT_LAYOUT_RES_EXTRA_KEY, R.layout.activity_consent);
            final ViewGroup root = findViewById(R.id.view_container);
            inflater.inflate(layoutResId, root);
            // The back button is only switched on when more than one country is available; with
            // zero or one country this call is skipped.
            if (ServiceFactory.getInstance().getConsentService().getAvailableCountries().size() > 1) {
                showBackButton(true);
            }
            hideBtnBarContainer();
            Utils.applyPadding(root, getWindow());
        }
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction toAction) {
        // Only BACK_PRESSED is handled. When connected, the screen closes with its transition;
        // otherwise login is started through LoginUtils with an empty country string.
        if (toAction == ActionBarFragment.ActionBarAction.BACK_PRESSED) {
            if (ServiceFactory.getInstance().getResourceManagerService().isConnected()) {
                supportFinishAfterTransition();
            } else {
                LoginUtils.loginProxy(this, "");
            }

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
    }
}
