package com.bosch.de.tt.heathub.mvc.login;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.dialog.MessageDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.service.GatewayStandInServicesTest;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in to a stored gateway, answered by the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private GatewayStandIn gateway;

    /** Starts the gateway stand-in and stores it as the app's gateway, without its personal password. */
    public static GatewayStandIn startTheGatewayAndStoreIt() throws Exception {
        GatewayStandIn gateway = GatewayStandInServicesTest.startTheGatewayAndTheLibrary();
        ServiceFactory.getInstance().getAdministrationService().insertGateway(
                new Gateway("101-202-303", null, null, null, "abcd-efgh", "user", "", false, false));
        return gateway;
    }

    /** Logs in to the stored gateway with the personal password and goes on to home. */
    public static HomeController logInAndOpenHome() throws InterruptedException {
        LoginController login = DemoLoginTest.openScreen(LoginController.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginController.class));
        settle();
        ((EditText) login.findViewById(R.id.login_password)).setText("personal");
        login.findViewById(R.id.login).performClick();

        Intent system = DemoLoginTest.awaitNextActivity(login);
        assertNotNull(system);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());
        SystemController loading = DemoLoginTest.openScreen(SystemController.class, system);
        // The first login to a gateway tells once of push notifications.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        clickDialogButton(loading.getString(R.string.push_notification_pop_up_action));
        Intent home = DemoLoginTest.awaitNextActivity(loading);
        assertNotNull(home);
        assertEquals(HomeController.class.getName(), home.getComponent().getClassName());
        return DemoLoginTest.openScreen(HomeController.class, home);
    }

    @Before
    public void start() throws Exception {
        gateway = startTheGatewayAndStoreIt();
    }

    @After
    public void stop() {
        DemoLoginTest.closeScreens();
        gateway.stop();
    }

    @Test
    public void theStoredGatewayIsLoggedInWithItsPersonalPasswordAndOpensHome() throws InterruptedException {
        HomeController home = logInAndOpenHome();
        HomePageController page = (HomePageController) home.pagerController.getControllers().get(0);
        // The stand-in serves the demo boiler: circuit 1 in automatic mode.
        assertTrue(waitFor(() -> page.operationModeConfig != null && "auto".equals(page.operationModeConfig.getName())));
    }

    @Test
    public void aWrongPersonalPasswordIsShownAsTheGatewaysRefusal() throws InterruptedException {
        LoginController login = DemoLoginTest.openScreen(LoginController.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginController.class));
        settle();
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login).performClick();

        assertTrue(waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null));
        MessageDialogFragment message = (MessageDialogFragment) login.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals(login.getString(R.string.login_exception_403), message.message);
    }
}
