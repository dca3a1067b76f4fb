/*
 * Drives the tariff-based optimisation screen end to end under Robolectric and checks both what it
 * shows and the tariff profile the gateway then reports. Each test starts a GatewayStandIn on a
 * heat-pump dump, logs in and opens the screen from settings. BillingClient's purchases are set
 * through setPurchasesForTest before subscribing or opening, and that choice decides whether the
 * screen starts on subscription or on management. gatewayTariff reads the result back through the
 * services rather than the UI. Purchases, AngleHelper.subscribed and the gateway are static or
 * per-run state, so leave resets them after every test.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.find;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.ListDialogFragment;
import app.util.AngleHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsJobsTest;
import com.bosch.de.tt.heathub.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.heathub.mvc.tbso.adapter.WizardItem;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import gateway.GatewayStandIn;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/**
 * Tariff-based optimisation of a heat pump, opened from the settings after a login, with the
 * gateway stand-in on the demo heat pump. The store answers unpaid unless the test puts a purchase
 * of the subscription into it.
 */
@RunWith(RobolectricTestRunner.class)
public class TBSOJobsTest {

    /**
     * Started fresh for each test; enableWithAPurchase edits its answers before the login so that
     * the screen reads the edited values when it loads.
     */
    private GatewayStandIn gateway;

    @Before
    public void startTheHeatPump() throws Exception {
        // Each test gets its own gateway on the free heat-pump dump, so answers patched by one
        // test never reach another.
        gateway = LoginJobsTest.startTheGatewayAndStoreIt("demo_cuhp_ems2_free.dump");
    }

    @After
    public void leave() {
        // Screens are closed while the gateway still runs, because closeScreens waits for their
        // ongoing requests to end and those need a gateway that answers.
        DemoLoginTest.closeScreens();
        gateway.stop();
        // Both the purchase list and the subscribed flag are static, so without this reset a
        // purchase bought in one test would still count in the next.
        BillingClient.setPurchasesForTest(Collections.emptyList());
        AngleHelper.subscribed = false;
    }

    /**
     * The purchase carries the spot-price SKU as productId, is unacknowledged and has an empty
     * signature; the store then reports it as owned to any screen that asks.
     */
    private static void buyTheSubscription() throws JSONException {
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("{\"productId\":\""
                + HeatHubData.SKU_SPOT_PRICE + "\",\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "")));
    }

    /** Logs in to the heat pump and opens the tariff entry of the settings. */
    private static TBSOController open() throws InterruptedException {
        // mainBtn3 on home starts the settings screen; openFromButton fails if a different screen
        // starts.
        SettingsController settings = DemoLoginTest.openFromButton(LoginJobsTest.logInAndOpenHome(), R.id.mainBtn3,
                SettingsController.class);
        settle();
        // The tariff entry is found by its visible text, not by position in the menu.
        SettingsJobsTest.open(settings, settings.getString(R.string.menu_tbso_settings));
        // Checked before the screen is built so that a wrong target fails here, with the class
        // names, rather than later inside openScreen.
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(TBSOController.class.getName(), next.getComponent().getClassName());
        TBSOController tbso = DemoLoginTest.openScreen(TBSOController.class, next);
        // Lets the screen finish loading from the gateway and the store; only then is its
        // SUBSCRIPTION or MANAGEMENT fragment in place.
        settle();
        return tbso;
    }

    private static TariffProfile gatewayTariff() throws InterruptedException {
        // ask blocks until the callback fires and only the value is returned; the error of the
        // answer is not looked at here.
        return DemoServicesTest.<TariffProfile>ask(callback ->
                ServiceFactory.getInstance().getResourceManagerService().getTariffProfile(callback)).value;
    }

    /**
     * Subscribes as a user in the United Kingdom does: the terms open first, their box is ticked,
     * and the store's purchase flow follows.
     */
    private static void subscribe(TBSOController tbso) throws InterruptedException {
        // Set before the click, because the flow reads the selected country at that moment to
        // decide whether the terms screen comes first.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        tbso.findViewById(R.id.tbso_subscribe_button).performClick();
        Intent terms = DemoLoginTest.awaitNextActivity(tbso);
        // Screens started before the terms are skipped; if none arrives within awaitNextActivity's
        // wait, terms is null and the loop throws.
        while (!TBSOConsentController.class.getName().equals(terms.getComponent().getClassName())) {
            terms = DemoLoginTest.awaitNextActivity(tbso);
        }
        TBSOConsentController consent = DemoLoginTest.openScreen(TBSOConsentController.class, terms);
        // The consent layout inflates its checkbox asynchronously, so its presence is polled
        // before the tap.
        assertTrue(waitFor(() -> find(consent.getWindow().getDecorView(), CheckBox.class, null) != null));
        find(consent.getWindow().getDecorView(), CheckBox.class, null).performClick();
        // Ticking the box alone is expected to finish the consent screen with a result code; no
        // separate confirm button is pressed.
        assertTrue(consent.isFinishing());
        // Robolectric does not return results between activities by itself, so the consent's
        // result code is handed to tbso for the terms intent, which continues into the store's
        // purchase flow.
        Shadows.shadowOf(tbso).receiveResult(terms, Shadows.shadowOf(consent).getResultCode(), null);
        settle();
    }

    /** Taps the option of the wizard's current step and goes on. */
    private static void choose(TBSOController tbso, String option) throws InterruptedException {
        ListView list = tbso.findViewById(R.id.tbso_wizard_list);
        int position = 0;
        // Linear search by the item's text; an option that is not offered runs past the adapter's
        // end and throws.
        while (!option.equals(((WizardItem) list.getAdapter().getItem(position)).getText())) {
            position++;
        }
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition; the row must be on screen.
        SettingsJobsTest.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        tbso.findViewById(R.id.tbso_wizard_next_button).performClick();
        settle();
    }

    @Test
    public void withoutAPurchaseSubscribingEndsUnpaid() throws InterruptedException {
        TBSOController tbso = open();
        // With no purchase in the store, opening lands on the subscription fragment.
        assertTrue(tbso.getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.SUBSCRIPTION.toString())
                instanceof TBSOSubscriptionFragment);

        subscribe(tbso);

        // The store cancels the purchase: an error is shown and the wizard stays closed.
        assertFalse(AngleHelper.subscribed);
        // After the unpaid purchase the wizard layout stays hidden, and the gateway's tariff state
        // stays NOT_CONFIGURED, showing that nothing was written to it.
        assertEquals(View.GONE, tbso.findViewById(R.id.tbso_wizard_layout).getVisibility());
        assertEquals(TBSOState.NOT_CONFIGURED, gatewayTariff().getEnabled());
    }

    @Test
    public void theWizardStoresTheChosenTariffOnTheGateway() throws InterruptedException, JSONException {
        TBSOController tbso = open();
        // The purchase is added after opening, so the screen still starts on subscription, but
        // before subscribing, so the store's purchase flow finds it owned.
        buyTheSubscription();
        subscribe(tbso);
        assertTrue(AngleHelper.subscribed);

        // Sweden is the only country offered, SEK its only currency; each is still confirmed.
        choose(tbso, "SE");
        // Next with no provider chosen stays on the provider step.
        tbso.findViewById(R.id.tbso_wizard_next_button).performClick();
        settle();
        // The wizard's step field shows that the empty Next did not advance past PROVIDER.
        assertEquals(TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER, ((TBSOSubscriptionFragment) tbso
                .getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.SUBSCRIPTION.toString())).wizardStep);
        choose(tbso, "EastGrid");
        choose(tbso, "SEK");
        choose(tbso, "Nightly");

        // Finishing the tariff step swaps the subscription fragment for management.
        TBSOManagementFragment management = (TBSOManagementFragment) tbso.getSupportFragmentManager()
                .findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        // The Nightly choice reaches the gateway as tariff ID "20".
        assertEquals("20", gatewayTariff().getTariffID());

        // Management names its rows and what switching on needs; the country row lists the
        // countries in a dialog titled for them.
        assertEquals(tbso.getString(R.string.tbso_enable), ((TextView) management.enableRow.findViewById(R.id.tbso_row_title)).getText().toString());
        assertEquals(tbso.getString(R.string.tbso_enable_warning), management.warningText.getText().toString());
        assertEquals(tbso.getString(R.string.tbso_country), management.countryTitle.getText().toString());
        // Tapping an entry leaves the dialog open; its title is checked and it is then cancelled,
        // which must remove the fragment.
        DemoLoginTest.pick(tbso, R.id.tbso_country_row, "SE");
        ListDialogFragment countries = (ListDialogFragment) tbso.getSupportFragmentManager().findFragmentByTag("ListDialog");
        assertEquals(tbso.getString(R.string.evlazo_settings_select_country), countries.titleView.getText().toString());
        SettingsJobsTest.tap(countries.cancelButton);
        assertNull(tbso.getSupportFragmentManager().findFragmentByTag("ListDialog"));

        // Another tariff confirmed with OK is stored on the gateway.
        DemoLoginTest.pick(tbso, R.id.tbso_tariff_row, "Hourly");
        // The dialog's OK writes the Hourly choice to the gateway, which then reports "19" in
        // place of "20".
        SettingsJobsTest.tap(((ListDialogFragment) tbso.getSupportFragmentManager().findFragmentByTag("ListDialog")).confirmButton);
        settle();
        assertEquals("19", gatewayTariff().getTariffID());
    }

    /**
     * With a tariff set up on the gateway and the subscription bought before the login, the screen
     * opens on management, whose switch the tariff unlocks; the switch is tapped.
     */
    private TBSOController enableWithAPurchase() throws InterruptedException, JSONException {
        String tariff = "/application/tbso/electricity/tariffID";
        // The dump's tariffID answer has its value 0 replaced with 17; this happens before open,
        // so the screen finds a tariff already set and opens on management.
        gateway.setAnswer(tariff, gateway.answer(tariff).replace("\"value\":0", "\"value\":17"));
        buyTheSubscription();
        TBSOController tbso = open();
        TBSOManagementFragment management = (TBSOManagementFragment) tbso.getSupportFragmentManager()
                .findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        assertNotNull(management);
        // The enable switch is enabled only once a tariff is present.
        assertTrue(management.enableSwitch.isEnabled());

        // The row is tapped rather than the switch; the tap lands on the gateway only after
        // settle.
        management.enableRow.performClick();
        settle();
        return tbso;
    }

    @Test
    public void withAPurchaseEnablingSwitchesTheGatewayOn() throws InterruptedException, JSONException {
        // Optimisation needs every heating circuit in manual mode.
        for (String circuit : new String[] {"hc1", "hc2"}) {
            String mode = "/heatingCircuits/" + circuit + "/operationMode";
            // The replace changes the answer only where it holds "auto", so each circuit, hc1 and
            // hc2, ends in manual whatever it started in.
            gateway.setAnswer(mode, gateway.answer(mode).replace("\"value\":\"auto\"", "\"value\":\"manual\""));
        }
        enableWithAPurchase();

        // With every circuit in manual mode, enabling reaches the gateway as ENABLED.
        assertEquals(TBSOState.ENABLED, gatewayTariff().getEnabled());
    }

    @Test
    public void aCircuitNotInManualModeKeepsOptimisationOff() throws InterruptedException, JSONException {
        TBSOController tbso = enableWithAPurchase();

        // Here the circuits keep the dump's modes; the refusal dialog sits in the platform
        // fragment manager under its tag, and the gateway stays DISABLED.
        assertNotNull(tbso.getFragmentManager().findFragmentByTag("EMS2_tbso_controller_dialog"));
        assertEquals(TBSOState.DISABLED, gatewayTariff().getEnabled());
    }
}
