package com.bosch.de.tt.heathub.mvc.settings;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import app.dialog.MessageDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The settings' jobs that need the gateway to delete or reset what it holds, answered by the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsGatewayJobsTest {

    private GatewayStandIn gateway;
    private SettingsController settings;

    @Before
    public void logInAndOpenTheSettings() throws Exception {
        gateway = LoginJobsTest.startTheGatewayAndStoreIt();
        HomeController home = LoginJobsTest.logInAndOpenHome();
        home.findViewById(R.id.mainBtn4).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        settings = DemoLoginTest.openScreen(SettingsController.class, next);
        settle();
    }

    @After
    public void stop() {
        DemoLoginTest.closeScreens();
        gateway.stop();
    }

    private void open(String item) {
        ListView list = settings.findViewById(R.id.settings_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(((ListItem) list.getItemAtPosition(i)).getText())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError(item + " is not listed");
    }

    @Test
    public void aHolidayDeletedAfterConfirmationIsGone() throws InterruptedException {
        open(settings.getString(R.string.function_holiday));
        assertTrue(waitFor(() -> settings.findViewById(R.id.modeListView) != null
                && ((ListView) settings.findViewById(R.id.modeListView)).getChildCount() == 1));
        ListView holidays = settings.findViewById(R.id.modeListView);
        holidays.performItemClick(holidays.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> settings.findViewById(R.id.deleteLayout) != null));

        settings.findViewById(R.id.deleteLayout).performClick();
        settle();
        ((MessageDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("WarningDialog")).confirmButton.performClick();

        assertTrue(waitFor(() -> gateway.answer("/system/holidayModes/hm1/startStop") == null));
        assertTrue(waitFor(() -> settings.findViewById(R.id.emptyText) != null
                && settings.findViewById(R.id.emptyText).isShown()));
    }
}
