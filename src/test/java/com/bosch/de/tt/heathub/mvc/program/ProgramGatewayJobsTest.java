/*
 * Runs ProgramJobsTest's Monday-to-Sunday copy after a real login to a GatewayStandIn, not the
 * demo login, so the edited program is written to the gateway and read back from it. Setup and
 * teardown reuse LoginJobsTest's helpers, and the screens are closed before the gateway stops.
 */
package com.bosch.de.tt.heathub.mvc.program;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switch programs saved on a real gateway, answered by the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramGatewayJobsTest {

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

    @Test
    public void aDayCopiedInTheEditorIsSavedOnTheGateway() throws InterruptedException {
        // Login, home and the Programs button (mainBtn1) are passed through in that order; only
        // then can the copy helper find the first program page.
        ProgramJobsTest.copyMondayToSundayAndSave(DemoLoginTest.openFromButton(LoginJobsTest.logInAndOpenHome(),
                R.id.mainBtn1, ProgramController.class));
    }
}
