package com.bosch.de.tt.heathub.mvc.tbso;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.AngleHelper;

import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tariff-based optimisation, opened as the settings open it, with the store answering unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TBSOJobsTest {

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void withoutAPurchaseTheSubscriptionIsOffered() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome().get();
        TBSOController tbso = DemoLoginTest.openScreen(TBSOController.class, new Intent(home, TBSOController.class));
        settle();

        assertTrue(tbso.getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.SUBSCRIPTION.toString())
                instanceof TBSOSubscriptionFragment);
        // The store stand-in knows no purchase, so nothing marks the subscription as bought.
        assertFalse(AngleHelper.subscribed);
    }
}
