package com.bosch.de.tt.heathub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The demo login: the demo gateway is connected and the system screen opens and starts loading.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {

    @Test
    public void demoLoginOpensTheSystemScreenOnTheDemoGateway() {
        FragmentActivity welcome = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginUtils.performDemoLoginOperation(welcome, "demo_boiler_ems2.dump");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent system = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertNotNull(system);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());

        SystemController controller = Robolectric.buildActivity(SystemController.class, system).setup().get();

        assertNotNull(controller.findViewById(R.id.evlazo_header));
        assertNotNull(ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway());
    }
}
