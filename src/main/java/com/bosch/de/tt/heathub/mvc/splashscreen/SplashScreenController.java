package com.bosch.de.tt.heathub.mvc.splashscreen;

import androidx.fragment.app.FragmentActivity;
import app.controller.DispatchRunnable;

import D5.ConstantColorSelector;

import app.util.AngleHelper;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowInsetsController;

import c.BarStyle;
import c.BarStyleDefaults;
import c.EdgeHandlerApi26;
import c.EdgeHandlerApi28;
import c.EdgeHandlerApi29;
import c.EdgeHandlerApi30;
import c.EdgeHandlerBase;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;

import H3.WindowInsetsControllerHelper;


import java.util.Locale;

import t5.ColorSelector;

/**
 * Launch screen that styles the system bars, starts startup services, then posts a
 * DispatchRunnable after a fixed delay.
 */
public class SplashScreenController extends FragmentActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen_layout);

        final int sdkInt = Build.VERSION.SDK_INT;
        // System bar styling for API 35 and newer
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final ColorSelector darkMode = new ConstantColorSelector(2);
            final BarStyle style = new BarStyle(0, 0, darkMode);
            final int lightScrim = BarStyleDefaults.lightScrim;
            final int darkScrim = BarStyleDefaults.darkScrim;
            final ColorSelector scrimDarkMode = new ConstantColorSelector(2);
            final BarStyle scrimStyle = new BarStyle(lightScrim, darkScrim, scrimDarkMode);
            final View decorView = getWindow().getDecorView();
            final Resources resources = decorView.getResources();
            // Dark-mode flags are resolved from the decor view's resources before the bars are set
            // up with them.
            final boolean isDark = (Boolean) darkMode.invoke(resources);
            final Resources scrimResources = decorView.getResources();
            final boolean isScrimDark = (Boolean) scrimDarkMode.invoke(scrimResources);
            final AngleHelper edgeHandler;
            // This picks the handler for the highest API level the device reaches.
            if (sdkInt >= 30) {
                edgeHandler = new EdgeHandlerApi30(7);
            } else if (sdkInt >= 29) {
                edgeHandler = new EdgeHandlerApi29(7);
            } else if (sdkInt >= 28) {
                edgeHandler = new EdgeHandlerApi28(7);
            } else if (sdkInt >= 26) {
                edgeHandler = new EdgeHandlerApi26(7);
            } else {
                edgeHandler = new EdgeHandlerBase(7);
            }
            edgeHandler.setUpBars(style, scrimStyle, getWindow(), decorView, isDark, isScrimDark);
            edgeHandler.applyToWindow(getWindow());
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            // getInsetsController can return null, and then configuration is skipped.
            if (insetsController != null) {
                WindowInsetsControllerHelper.configure(insetsController);
            }
        }
        // This sends the language name as the default locale writes it, e.g. "Deutsch" for a
        // German default locale.
        ServiceFactory.getInstance().getUserStatisticService()
                .sendPhoneLanguage(Locale.getDefault().getDisplayLanguage());

        ServiceFactory.getInstance().getLocalStorageMigrationService().startMigration();

        LoginUtils.initializeComlib(getApplicationContext());

        // A no-argument Handler uses the current thread's looper, which is the main thread here.
        // 3000L is 3 seconds.
        new Handler().postDelayed(new DispatchRunnable(this, 18), 3000L);
    }
}
