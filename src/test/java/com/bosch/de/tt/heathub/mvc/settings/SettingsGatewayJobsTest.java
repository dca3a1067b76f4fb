/*
 * Drives the settings jobs that change what the gateway holds, after a real login to a
 * GatewayStandIn: deleting and adding a holiday, registering for push notifications, renaming the
 * gateway and changing its password, deleting the gateway, and a factory reset. Setup stores the
 * gateway, logs in through LoginJobsTest and opens SettingsController from home's third bottom
 * button. Each test opens a menu item by its text and checks both the screen and the gateway's
 * answers or state. Confirmations go through the WarningDialog fragment, and teardown closes the
 * screens before stopping the gateway.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import app.dialog.MessageDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.heathub.mvc.info.InfoJobsTest;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenControllerTest;
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.alarm.galarm.GAlarmNotificationHandler;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import gateway.GatewayStandIn;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        settings = DemoLoginTest.openFromButton(LoginJobsTest.logInAndOpenHome(), R.id.mainBtn3, SettingsController.class);
        settle();
    }

    @After
    public void stop() {
        DemoLoginTest.closeScreens();
        gateway.stop();
    }

    /**
     * Opens a settings item by the text it shows.
     */
    private void open(String item) {
        SettingsJobsTest.open(settings, item);
    }

    @Test
    public void aHolidayDeletedAfterConfirmationIsGoneAndANewOneIsSavedAndListed() throws InterruptedException {
        SettingsJobsTest.openThePlannedHoliday(settings);
        assertTrue(waitFor(() -> settings.findViewById(R.id.deleteLayout) != null));

        settings.findViewById(R.id.deleteLayout).performClick();
        confirmWarning();

        // The gateway's answer for hm1's startStop becomes null once the deletion has reached it.
        // Only then is the empty text expected to show.
        assertTrue(waitFor(() -> gateway.answer("/system/holidayModes/hm1/startStop") == null));
        assertTrue(waitFor(() -> settings.findViewById(R.id.emptyText) != null
                && settings.findViewById(R.id.emptyText).isShown()));

        // The freed slot takes a new holiday, which is listed.
        settings.findViewById(R.id.addLayout).performClick();
        // The add form opens with its start date already set; only the end date is picked.
        assertTrue(waitFor(() -> settings.findViewById(R.id.startDateText) != null));
        settings.findViewById(R.id.endDateLayout).performClick();
        SettingsJobsTest.pickDate(2027, Calendar.JANUARY, 20);
        // The summary row saves the holiday. The hm1 slot answers again, and the list shows one
        // mode.
        settings.findViewById(R.id.summaryLayout).performClick();
        assertTrue(waitFor(() -> gateway.answer("/system/holidayModes/hm1/startStop") != null));
        assertTrue(waitFor(() -> settings.findViewById(R.id.modeListView) != null
                && ((ListView) settings.findViewById(R.id.modeListView)).getChildCount() == 1));
    }

    @Test
    public void pushNotificationsSwitchedOnRegisterWithTheGatewayAndOffUnregister() throws InterruptedException {
        // The notification permission is granted up front, so the switch is turned on without
        // answering any permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Firebase hands the app its device token.
        Robolectric.buildService(GAlarmNotificationHandler.class).create().get().onNewToken("device-token");
        // The country chosen at the first start picks the push terms.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        open(settings.getString(R.string.settings_account_push_notification));
        // The switch is touched only once the fragment and its activityDocument are set.
        assertTrue(waitFor(() -> settings.pushNotificationsFragment != null
                && settings.pushNotificationsFragment.activityDocument != null));
        CompoundButton toggle = settings.findViewById(R.id.pushNotificationsSwitch);
        String app = settings.getPackageName();
        // Registration is checked by the app's package name, and the gateway starts with none.
        assertFalse(gateway.isRegisteredForPushes(app));

        // The toggle is held pressed while its state changes, and the pressed state is cleared at
        // the end.
        toggle.setPressed(true);
        toggle.setChecked(true);
        assertTrue(waitFor(() -> gateway.isRegisteredForPushes(app)));
        toggle.setChecked(false);
        assertTrue(waitFor(() -> !gateway.isRegisteredForPushes(app)));
        toggle.setPressed(false);
    }

    private void confirmWarning() throws InterruptedException {
        // settle lets the WarningDialog fragment be added before it is looked up by tag.
        settle();
        ((MessageDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("WarningDialog")).confirmButton.performClick();
    }

    private void openTheStoredGateway() throws InterruptedException {
        open(settings.getString(R.string.settings_account_appliance));
        assertTrue(waitFor(() -> settings.findViewById(R.id.menu_appliances_list) != null
                && ((ListView) settings.findViewById(R.id.menu_appliances_list)).getChildCount() == 1));
        // The list holds exactly the one stored gateway, and its row opens the form with name and
        // password fields.
        ListView appliances = settings.findViewById(R.id.menu_appliances_list);
        appliances.performItemClick(appliances.getChildAt(0), 0, 0);
    }

    @Test
    public void aGatewayRenamedAndItsPasswordChangedOnlyWithAMatchingConfirmation() throws InterruptedException {
        openTheStoredGateway();
        ((EditText) settings.findViewById(R.id.menu_name_edit)).setText("Cellar");
        ((EditText) settings.findViewById(R.id.menu_old_password_edit)).setText("personal");
        ((EditText) settings.findViewById(R.id.menu_new_password_edit)).setText("secret1");
        ((EditText) settings.findViewById(R.id.menu_confirm_password_edit)).setText("secret2");
        settings.findViewById(R.id.menu_appl_save).performClick();
        settle();
        // When the confirmation does not match the new password, saving stops before any
        // WarningDialog is shown.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("WarningDialog"));

        ((EditText) settings.findViewById(R.id.menu_confirm_password_edit)).setText("secret1");
        settings.findViewById(R.id.menu_appl_save).performClick();
        confirmWarning();
        // Waits for the gateway to hold the new password; the new name is stored locally as the
        // personal login name.
        assertTrue(waitFor(() -> "secret1".equals(gateway.getPersonalPassword())));
        assertEquals("Cellar", ServiceFactory.getInstance().getAdministrationService().getAllGateway().get(0).getPersonalLoginName());
    }

    @Test
    public void theCurrentGatewayDeletedIsGoneAndTheAppStartsAgain() throws InterruptedException {
        openTheStoredGateway();
        settings.findViewById(R.id.menu_appl_delete).performClick();
        confirmWarning();

        // Checked right after the confirmation: the stored list is already empty, and the app
        // moves on to another activity.
        assertTrue(ServiceFactory.getInstance().getAdministrationService().getAllGateway().isEmpty());
        assertNotNull(DemoLoginTest.awaitNextActivity(settings));
    }

    @Test
    public void aFactoryResetClearsTheAppAndStartsItAgain() throws InterruptedException {
        // A country is set first so the reset can be seen clearing it.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        open(settings.getString(R.string.settings_account_factory_settings));
        confirmWarning();

        assertTrue(TextUtils.isEmpty(ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode()));
        assertTrue(ServiceFactory.getInstance().getAdministrationService().getAllGateway().isEmpty());
        Intent start = DemoLoginTest.awaitNextActivity(settings);
        // After the reset, the app restarts at the splash screen.
        assertEquals(SplashScreenController.class.getName(), start.getComponent().getClassName());

        // The app starts as a new install does: the country chosen again, it ends on the welcome
        // screen, disconnected.
        Activity splash = SplashScreenControllerTest.open(start, SplashScreenController.class);
        // Each screen's next intent is opened in turn: country choice, then terms, then usage
        // statistics declined, then welcome.
        Activity countries = SplashScreenControllerTest.open(SplashScreenControllerTest.next(splash), CountrySelectorActivity.class);
        Activity termsOfUse = InfoJobsTest.choose(countries, "GB", "pp-gb-1", "tou-gb-1");
        Activity usageStatistics = SplashScreenControllerTest.open(SplashScreenControllerTest.next(termsOfUse), UsageStatisticsActivity.class);
        usageStatistics.findViewById(R.id.usage_statistics_decline).performClick();
        SplashScreenControllerTest.open(SplashScreenControllerTest.next(usageStatistics), WelcomeController.class);
        // The app ends on the welcome screen with no gateway, so the resource manager is not
        // connected.
        assertFalse(ServiceFactory.getInstance().getResourceManagerService().isConnected());
    }
}
