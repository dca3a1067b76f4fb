/*
 * Shows the welcome layout with two buttons: register opens LoginController through
 * LoginUtils.createIntent, and demo hands the names read by LoginUtils.readCompleteDumpAssetsNames
 * to a DispatchClickListener.
 */
package com.bosch.de.tt.heathub.mvc.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.util.LoginUtils;

import app.controller.DispatchClickListener;

/**
 * The first screen while no gateway is stored: register a gateway, or try the app with a demo
 * system. It is no EvlaZoController, which would send it back here for want of a gateway.
 */
public class WelcomeController extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.welcome_register).setOnClickListener(
                view -> LoginUtils.createIntent(this, new Intent(this, LoginController.class)));
        // The asset names are read once here in onCreate, not on each click.
        findViewById(R.id.welcome_demo).setOnClickListener(
                new DispatchClickListener(2, this, LoginUtils.readCompleteDumpAssetsNames(this)));
    }
}
