/*
 * Splash activity that sets up the window, starts startup work and schedules the next step. On API
 * 35 and newer the content is laid out edge to edge with transparent bars. Then the phone's
 * display language is reported, storage migration starts, LoginUtils.initializeComlib runs with
 * the application context, and a DispatchRunnable is posted to run after three seconds.
 */
package com.bosch.de.tt.heathub.mvc.splashscreen;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import app.controller.DispatchRunnable;



import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowInsetsController;


import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;

import com.bosch.de.tt.heathub.util.WindowInsetsControllerHelper;


import java.util.Locale;


public class SplashScreenController extends FragmentActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen_layout);

        final int sdkInt = Build.VERSION.SDK_INT;
        // System bar styling for API 35 and newer
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The content is drawn edge to edge, under transparent status and navigation bars.
            final Window window = getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // getInsetsController can return null, so the helper's configuration is skipped in
            // that case.
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                WindowInsetsControllerHelper.configure(insetsController);
            }
        }
        // getDisplayLanguage gives the language name in the default locale's own language, e.g.
        // "Deutsch" for German, not a code such as "de".
        ServiceFactory.getInstance().getUserStatisticService()
                .sendPhoneLanguage(Locale.getDefault().getDisplayLanguage());

        ServiceFactory.getInstance().getLocalStorageMigrationService().startMigration();

        // Gets the application context, which outlives this activity.
        LoginUtils.initializeComlib(getApplicationContext());

        // A Handler built without arguments uses the calling thread's looper, here the main
        // thread; the runnable is run once, 3000 ms after onCreate.
        new Handler().postDelayed(new DispatchRunnable(this, 18), 3000L);
    }
}
