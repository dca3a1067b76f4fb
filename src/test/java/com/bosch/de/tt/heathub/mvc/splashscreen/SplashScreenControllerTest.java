package com.bosch.de.tt.heathub.mvc.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import com.bosch.de.tt.heathub.mvc.info.CountrySelectorActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The app's start: after the splash screen a first run asks for the country.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenControllerTest {

    @Test
    public void aFirstStartAsksForTheCountryAfterTheSplash() throws Exception {
        SplashScreenController splash = Robolectric.buildActivity(SplashScreenController.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The consent documents are read off the UI thread; their answer opens the next screen.
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(CountrySelectorActivity.class.getName(), next.getComponent().getClassName());
    }
}
