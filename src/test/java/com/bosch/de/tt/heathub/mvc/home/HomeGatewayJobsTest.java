/*
 * Runs the home screen against a gateway started before each test and stopped after it, replacing
 * single paths' answers with setAnswer so the app meets a change its dump does not hold. The tests
 * then wait on fields of the first home page controller or on the next started activity. A holiday
 * answer makes the holiday view appear, and its deletion is checked on the gateway through answer;
 * a changed setpoint must show after a refresh; and an emptied hot water circuit list must start
 * SystemController.
 */
package com.bosch.de.tt.heathub.mvc.home;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import gateway.GatewayStandIn;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The home screen's jobs that need the gateway to change or delete what it holds, answered by
 * the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGatewayJobsTest {

    private GatewayStandIn gateway;

    @Before
    public void startTheGateway() throws Exception {
        gateway = LoginJobsTest.startTheGatewayAndStoreIt();
    }

    @After
    public void stop() {
        DemoLoginTest.closeScreens();
        gateway.stop();
    }

    private static String stringValue(String id, String value) {
        // Wraps a value in the gateway's response shape, code 200 with a writeable stringValue
        // body that carries the path as its id; the value is inserted without escaping, so it must
        // hold no quotes.
        return "{\"code\":\"200\",\"response\":\"OK\",\"body\":{\"id\":\"" + id
                + "\",\"type\":\"stringValue\",\"writeable\":1,\"recordable\":0,\"value\":\"" + value + "\"}}";
    }

    @Test
    public void theActiveHolidayIsShownAndDeletedAfterConfirmation() throws InterruptedException {
        // The circuit's holiday mode points at hm1, and hm1's span below runs from the day before
        // the gateway's today to the day after, so the holiday counts as running.
        gateway.setAnswer("/heatingCircuits/hc1/holidayMode/activated", stringValue("/heatingCircuits/hc1/holidayMode/activated", "hm1"));
        // The app takes the gateway's date, 2026-12-15 in the demo dump, as today.
        LocalDate today = LocalDate.of(2026, 12, 15);
        gateway.setAnswer("/system/holidayModes/hm1/startStop", stringValue("/system/holidayModes/hm1/startStop",
                today.minusDays(1) + "/" + today.plusDays(1)));
        HomeController home = LoginJobsTest.logInAndOpenHome();
        HomePageController page = (HomePageController) home.pagerController.getControllers().get(0);
        assertTrue(waitFor(() -> page.holidayViewContainer.getVisibility() == View.VISIBLE));

        page.holidayView.getView().findViewById(R.id.deleteButton).performClick();
        settle();
        clickDialogButton(home.getString(R.string.ok_label));
        assertTrue(waitFor(() -> page.holidayViewContainer.getVisibility() == View.GONE));
        // After the confirmed delete the gateway holds no answer for hm1's startStop, so the app
        // must have sent the delete and not only hidden the view.
        assertNull(gateway.answer("/system/holidayModes/hm1/startStop"));
    }

    @Test
    public void aSetpointChangedOnTheGatewayIsShownAfterTheRefresh() throws InterruptedException {
        HomeController home = LoginJobsTest.logInAndOpenHome();
        HomePageController page = (HomePageController) home.pagerController.getControllers().get(0);
        assertTrue(waitFor(() -> page.observedValue != null));
        // The stored answer is edited in place, -1.0 becoming 23.5, so only a fresh read by the
        // app can show the new value.
        gateway.setAnswer("/heatingCircuits/hc1/temporaryRoomSetpoint", gateway.answer("/heatingCircuits/hc1/temporaryRoomSetpoint")
                .replace("\"value\":-1.0", "\"value\":23.5"));
        boolean shown = false;
        // Up to three waitFor rounds give the refresh time to run; comparing with == works because
        // 23.5 is exactly representable as a float.
        for (int i = 0; i < 3 && !shown; i++) {
            shown = waitFor(() -> page.observedValue.getMeasurement().getValue() == 23.5f);
        }
        assertTrue(shown);
    }

    @Test
    public void aCircuitRemovedOnTheGatewayLoadsTheSystemAgain() throws InterruptedException {
        HomeController home = LoginJobsTest.logInAndOpenHome();
        // The greedy pattern turns everything from the first [ to the last ] on a line into [], so
        // the hot water circuit list comes back empty and no longer matches the loaded system.
        gateway.setAnswer("/dhwCircuits", gateway.answer("/dhwCircuits").replaceAll("\\[.*]", "[]"));
        // The refresher compares one of the system's lists with the gateway's every two seconds.
        Intent next = null;
        // Each round moves the main looper's clock one second ahead and sleeps 100 ms of real time
        // for work off the main thread, so 60 rounds give a minute of app time for the two-second
        // check to notice and start a screen.
        for (int i = 0; i < 60 && next == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            next = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
        // The mismatch must lead to SystemController, the screen that loads the system again.
        assertEquals(SystemController.class.getName(), next.getComponent().getClassName());
    }
}
