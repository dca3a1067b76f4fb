/*
 * Drives the login screen under Robolectric against a GatewayStandIn started from a dump, with one
 * gateway inserted into the administration service. The static helpers are shared with other test
 * classes and must run in order: startTheGatewayAndStoreIt first, then logIn or logInAndOpenHome,
 * because the login screen shows the password form only while a gateway is stored. Successful
 * logins are followed from screen to screen through the intents each activity starts:
 * SystemController first, then HomeController. Each test ends by closing all screens and then
 * stopping the gateway, so the next test starts with no activities and a fresh gateway.
 */
package com.bosch.de.tt.heathub.mvc.login;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.dialog.MessageDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.service.AdministrationService;
import com.bosch.de.tt.heathub.service.GatewayStandInServicesTest;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in to a stored gateway, answered by the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Started before each test and stopped after it; tests also use it to reset the personal
     * password or read the one it holds.
     */
    private GatewayStandIn gateway;

    /**
     * Uses the default boiler dump; ProgramGatewayJobsTest and SettingsGatewayJobsTest rely on
     * this overload for their setup.
     */
    public static GatewayStandIn startTheGatewayAndStoreIt() throws Exception {
        return startTheGatewayAndStoreIt("demo_boiler_ems2.dump");
    }

    /**
     * Starts the gateway stand-in with the demo dump and stores it as the app's gateway, without
     * its personal password.
     */
    public static GatewayStandIn startTheGatewayAndStoreIt(String dump) throws Exception {
        // The returned handle belongs to the caller, who must stop it, as the tests' stop()
        // methods do.
        GatewayStandIn gateway = GatewayStandInServicesTest.startTheGatewayAndTheLibrary(dump);
        // Exactly one gateway is stored. openTheRegistration deletes it again by index 0, and the
        // settings tests expect a list with a single row.
        ServiceFactory.getInstance().getAdministrationService().insertGateway(
                new Gateway("101-202-303", null, null, null, "abcd-efgh", "user", "", false, false));
        return gateway;
    }

    /** Opens the login screen on the stored gateway and logs in with the personal password. */
    private static LoginController logIn(String personalPassword) throws InterruptedException {
        // The login screen is launched directly by intent. settle runs pending work so the form is
        // in place before its password field is filled.
        LoginController login = DemoLoginTest.openScreen(LoginController.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginController.class));
        settle();
        ((EditText) login.findViewById(R.id.login_password)).setText(personalPassword);
        // Only clicks login. The outcome arrives later, so callers wait either for the next
        // started activity or for a dialog fragment.
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Logs in to the stored gateway with the personal password and goes on to home. */
    public static HomeController logInAndOpenHome() throws InterruptedException {
        // This password leads on to the next screen, unlike the one used in
        // aWrongPersonalPasswordIsShownAsTheGatewaysRefusal.
        LoginController login = logIn("personal");

        // A successful login leads first to SystemController, not to home. The intent's class is
        // checked before that screen is opened from it.
        Intent system = DemoLoginTest.awaitNextActivity(login);
        assertNotNull(system);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());
        SystemController loading = DemoLoginTest.openScreen(SystemController.class, system);
        // The first login to a gateway tells once of push notifications.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // The home intent is awaited only after the dialog's action button is clicked.
        clickDialogButton(loading.getString(R.string.push_notification_pop_up_action));
        Intent home = DemoLoginTest.awaitNextActivity(loading);
        assertNotNull(home);
        assertEquals(HomeController.class.getName(), home.getComponent().getClassName());
        return DemoLoginTest.openScreen(HomeController.class, home);
    }

    @Before
    public void start() throws Exception {
        // Each test gets a fresh gateway, so a password reset or change made in one test does not
        // carry over to the next.
        gateway = startTheGatewayAndStoreIt();
    }

    @After
    public void stop() {
        // Screens are closed before the gateway is stopped.
        DemoLoginTest.closeScreens();
        gateway.stop();
    }

    @Test
    public void theStoredGatewayIsLoggedInWithItsPersonalPasswordAndOpensHome() throws InterruptedException {
        HomeController home = logInAndOpenHome();
        // The first controller in home's pager is the page whose operation mode is checked.
        HomePageController page = (HomePageController) home.pagerController.getControllers().get(0);
        // The stand-in serves the demo boiler: circuit 1 in automatic mode.
        assertTrue(waitFor(() -> page.operationModeConfig != null && "auto".equals(page.operationModeConfig.getName())));
    }

    @Test
    public void aWrongPersonalPasswordIsShownAsTheGatewaysRefusal() throws InterruptedException {
        // The refusal stays on the login screen as a MessageDialog carrying the 403 login text; no
        // new activity is started.
        LoginController login = logIn("wrong");

        assertTrue(waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null));
        MessageDialogFragment message = (MessageDialogFragment) login.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals(login.getString(R.string.login_exception_403), message.message);
    }

    @Test
    public void afterAResetTheNewPersonalPasswordIsSetAndTheLoginGoesOn() throws InterruptedException {
        // Resets the personal password held by the gateway before the login is tried.
        gateway.resetPersonalPassword();
        LoginController login = logIn("renewed");

        // The gateway refuses the password and takes none: it was reset, and the user confirms.
        assertTrue(waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("WarningDialog") != null));
        ((MessageDialogFragment) login.getSupportFragmentManager().findFragmentByTag("WarningDialog")).confirmButton.performClick();

        Intent system = DemoLoginTest.awaitNextActivity(login);
        assertNotNull(system);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());
        // The password typed at login is now the one the gateway holds, read back from
        // GatewayStandIn.
        assertEquals("renewed", gateway.getPersonalPassword());
    }

    /** With no gateway stored, the login screen opens on the registration form. */
    private static GatewayRegistration openTheRegistration() throws InterruptedException {
        AdministrationService administration = ServiceFactory.getInstance().getAdministrationService();
        // Removes the gateway stored in start(), leaving the list empty.
        administration.deleteGateway(administration.getAllGateway().get(0));
        LoginController login = DemoLoginTest.openScreen(LoginController.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginController.class));
        // settle lets the fragment tagged LOGIN_NEW_REGISTER be added before it is looked up.
        settle();
        return (GatewayRegistration) login.getSupportFragmentManager().findFragmentByTag(LoginController.LOGIN_NEW_REGISTER);
    }

    @Test
    public void aGatewayRegisteredInTwoStepsIsCheckedWithTheGatewayAndStored() throws InterruptedException {
        GatewayRegistration registration = openTheRegistration();
        // Before a login the bottom bar is hidden.
        assertFalse(registration.requireActivity().findViewById(R.id.mainBtn1).isShown());
        // Each step shows only its own fields.
        assertTrue(registration.firstField.isShown() && !registration.thirdField.isShown());
        // Step one takes the serial and the device password; the footer click moves on to step
        // two.
        registration.firstField.setText("101-202-303");
        registration.secondField.setText("abcd-efgh");
        registration.getView().findViewById(R.id.footer_step_one).performClick();
        // Step two proposes a login name made of "gateway" followed by the serial: serial
        // 101-202-303 gives gateway101-202-303.
        assertEquals("gateway101-202-303", registration.thirdField.getText().toString());
        assertTrue(registration.thirdField.isShown() && !registration.firstField.isShown());
        registration.passwordField.setText("personal");
        registration.repeatPasswordField.setText("personal");
        // btn_next sends both passwords. The gateway entry is stored only after that, which is why
        // the code below waits instead of checking at once.
        registration.getView().findViewById(R.id.btn_next).performClick();

        // Once the gateway takes its passwords, the new gateway is stored and the login list shown.
        AdministrationService administration = ServiceFactory.getInstance().getAdministrationService();
        assertTrue(waitFor(() -> !administration.getAllGateway().isEmpty()));
        assertEquals("gateway101-202-303", administration.getAllGateway().get(0).getPersonalLoginName());
    }

    @Test
    public void aScannedGatewayCodeFillsTheSerialAndThePassword() throws InterruptedException {
        GatewayRegistration registration = openTheRegistration();
        // The scanner button starts CaptureActivity. Its result is played back through the shadow
        // activity, so no camera is involved.
        registration.getView().findViewById(R.id.barcode_scanner).performClick();
        Intent scan = Shadows.shadowOf(registration.requireActivity()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The gateway's label: nine digits of serial, its password and more.
        Intent scanned = new Intent().putExtra(Intents.Scan.RESULT, "123456789abcd-efgh-ijkl-mnop" + "0123456789abcdefg");
        // Returns RESULT_OK with the scanned text. As the asserts show, the first nine characters
        // fill the serial field and the next nineteen fill the password field.
        Shadows.shadowOf(registration.requireActivity()).receiveResult(scan, Activity.RESULT_OK, scanned);
        assertEquals("123456789", registration.firstField.getText().toString());
        assertEquals("abcd-efgh-ijkl-mnop", registration.secondField.getText().toString());
    }
}
