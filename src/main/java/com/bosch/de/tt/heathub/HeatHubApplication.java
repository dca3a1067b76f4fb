/*
 * Builds the app's services in Application.onCreate, which runs before any activity is created.
 */
package com.bosch.de.tt.heathub;

import android.app.Application;

import com.bosch.de.tt.heathub.service.ServiceFactory;

/**
 * The app's process: its services are built before the first screen, which reads them at once.
 */
public class HeatHubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process, so the services are built once however many
        // screens open.
        ServiceFactory.init(this, false);
    }
}
