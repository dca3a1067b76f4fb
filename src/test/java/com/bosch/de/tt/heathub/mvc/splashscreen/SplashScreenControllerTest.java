/*
 * Walks the app's start from its launcher intent through each following screen under Robolectric.
 * open builds a screen only after checking that the intent it was given names that screen. next
 * polls for the intent the previous screen starts, and acknowledge ticks a consent box once the
 * document has loaded. The first test deletes every stored gateway so the splash takes the
 * first-run route, then goes through country, both consents and usage statistics to welcome, and
 * finally launches again to find welcome reached at once. The rooted test changes the build tags
 * before launching.
 */
package com.bosch.de.tt.heathub.mvc.splashscreen;

import static org.junit.Assert.assertEquals;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.find;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.rooted.RootedDeviceController;
import com.bosch.de.tt.heathub.mvc.info.ConsentActivity;
import com.bosch.de.tt.heathub.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.heathub.mvc.info.CountrySelectorController;
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.AdministrationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

/**
 * The app's start from its launcher: a first run asks for the country, the privacy policy, the
 * terms of use and the usage statistics and then welcomes the user; a second start goes to the
 * welcome screen at once; a rooted device only gets the rooted-device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenControllerTest {

    /** Starts the screen the intent names, which must be the expected one. */
    public static Activity open(Intent intent, Class<?> expected) throws InterruptedException {
        // Both checks come before building, so a wrong route fails with the two class names
        // instead of starting the wrong screen.
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Returns the next intent the screen starts, or null after about four seconds of waiting.
     */
    public static Intent next(Activity screen) throws InterruptedException {
        Intent next = null;
        // Each round runs 100 ms of main-looper time and also sleeps 100 ms for real. The looper
        // time runs delayed main-thread tasks, and the sleep gives other threads time to post
        // their results back.
        for (int i = 0; i < 40 && next == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves to the app's launcher activity, so the first open also checks that it is the
        // splash screen.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Ticks the acknowledgement once the document is shown; it is read off the UI thread. */
    public static void acknowledge(Activity consent) throws InterruptedException {
        // A null text makes find return the first CheckBox in the window, whatever it says.
        assertTrue(waitFor(() -> find(consent.getWindow().getDecorView(), CheckBox.class, null) != null));
        find(consent.getWindow().getDecorView(), CheckBox.class, null).performClick();
    }

    @Test
    public void aFirstRunAsksForCountryAndConsentsAndASecondStartWelcomesAtOnce() throws Exception {
        // A first run knows no gateway; the store outlives the app between tests.
        AdministrationService administration = ServiceFactory.getInstance().getAdministrationService();
        for (Gateway stored : administration.getAllGateway()) {
            administration.deleteGateway(stored);
        }
        Activity splash = open(launcher(), SplashScreenController.class);
        FragmentActivity countries = (FragmentActivity) open(next(splash), CountrySelectorActivity.class);
        CountrySelectorController selector = (CountrySelectorController) countries.getSupportFragmentManager()
                .findFragmentById(R.id.country_selector_fragment);
        // The first available country is chosen directly on the fragment, with no view passed.
        selector.onCountrySelected(null, ServiceFactory.getInstance().getConsentService().getAvailableCountries().get(0));

        Activity privacyPolicy = open(next(countries), ConsentActivity.class);
        acknowledge(privacyPolicy);
        Activity termsOfUse = open(next(privacyPolicy), ConsentActivity.class);
        acknowledge(termsOfUse);
        Activity usageStatistics = open(next(termsOfUse), UsageStatisticsActivity.class);
        // Declining usage statistics is the last step before welcome.
        usageStatistics.findViewById(R.id.usage_statistics_decline).performClick();
        open(next(usageStatistics), WelcomeController.class);

        Activity secondSplash = open(launcher(), SplashScreenController.class);
        // With the first run completed, the second launch must skip the country and consent
        // screens.
        open(next(secondSplash), WelcomeController.class);
    }

    @Test
    public void aRootedDeviceGetsOnlyTheRootedScreen() throws Exception {
        // The tags include test-keys, which the splash must treat as a rooted device.
        ShadowBuild.setTags("release-keys,test-keys");
        Activity splash = open(launcher(), SplashScreenController.class);
        Activity rooted = open(next(splash), RootedDeviceController.class);
        assertNotNull(find(rooted.getWindow().getDecorView(), TextView.class, rooted.getString(R.string.rooted_device_message)));
    }
}
