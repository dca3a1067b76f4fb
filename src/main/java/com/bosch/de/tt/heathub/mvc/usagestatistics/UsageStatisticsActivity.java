/*
 * Reads the country code from its intent, inflates the statistics layout into the shared view
 * container and hides the button bar; the activity shows no main button.
 */
package com.bosch.de.tt.heathub.mvc.usagestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;

import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;

/**
 * The first-run screen that asks whether usage statistics may be sent. It hosts
 * {@link UsageStatisticsController} for the country given in the launching intent.
 */
public class UsageStatisticsActivity extends EvlaZoController {

    public static final String COUNTRY_CODE = "country_code";
    public String countryCode;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        // Set before the layout is inflated so the value is in place when
        // UsageStatisticsController reads it; null if the intent carries no country code.
        countryCode = getIntent().getStringExtra(COUNTRY_CODE);
        ViewGroup root = findViewById(R.id.view_container);
        LayoutInflater.from(this).inflate(R.layout.activity_usage_statistics, root);
        hideBtnBarContainer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
    }
}
