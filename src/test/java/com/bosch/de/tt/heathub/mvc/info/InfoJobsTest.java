/*
 * Opens the demo system's Info screen from home's more menu and checks its entries. These are the
 * system info rows, service messages, appliance info, the imprint, legal details, terms of use and
 * privacy policy of the selected country, and a change of country that asks for new consents.
 * openItem opens menu entries by list position. Rows are read from whichever list children are
 * attached at that moment, so scrolledTo scrolls a row into view first. The public choose walks
 * the consent screens with SplashScreenControllerTest's helpers: country, then privacy policy,
 * then terms of use.
 */
package com.bosch.de.tt.heathub.mvc.info;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.home.HomeJobsTest;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenControllerTest;
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.core.Document;

import privacy.ui.PolicyView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Info menu of the demo boiler, reached from home's Info button.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    /**
     * settle after opening gives the menu list time to lay out its rows, which openItem takes by
     * index.
     */
    private InfoController openInfo() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome().get();
        InfoController info = DemoLoginTest.openFromMoreMenu(home, home.getString(R.string.info), InfoController.class);
        settle();
        return info;
    }

    /**
     * Only attached rows are searched, and the first row with exactly this title wins; null means
     * no laid-out row has it yet.
     */
    private static String valueOf(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView titleView = rows.getChildAt(i).findViewById(R.id.tv_itemtitle);
            TextView valueView = rows.getChildAt(i).findViewById(R.id.tv_value);
            if (titleView != null && valueView != null && title.contentEquals(titleView.getText())) {
                return valueView.getText().toString();
            }
        }
        return null;
    }

    /** The value of the row with the title, scrolled into view. */
    private static String scrolledTo(RecyclerView rows, String title) {
        // Scrolls to every adapter position from the start and idles the main looper, so the
        // RecyclerView lays out that position's row before the search; it returns null only after
        // passing the last position.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String value = valueOf(rows, title);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Test
    public void theSystemInfoShowsTheSystemsMeasurements() throws InterruptedException {
        InfoController info = openInfo();
        openItem(info, 2);
        // The demo boiler's burner runs at 45 percent; the rows are read one after the other.
        BooleanSupplier shown = () -> info.findViewById(R.id.rv_system_info) != null
                && valueOf(info.findViewById(R.id.rv_system_info), "Burner modulation") != null;
        // Two waits give the rows up to twenty seconds to appear.
        assertTrue(waitFor(shown) || waitFor(shown));
        assertTrue(valueOf(info.findViewById(R.id.rv_system_info), "Burner modulation").startsWith("45.0"));
        // Its heating circuit, further down, runs in automatic mode and heats.
        RecyclerView rows = info.findViewById(R.id.rv_system_info);
        // The first wait scrolls until the lower rows exist; each later scrolledTo call scrolls
        // from the top again.
        assertTrue(waitFor(() -> scrolledTo(rows, info.getString(R.string.info_currentsuwimode)) != null));
        assertEquals(info.getString(R.string.opmode_abreviation_boiler_auto), scrolledTo(rows, info.getString(R.string.info_operationmode)));
        assertEquals(info.getString(R.string.heating_condition), scrolledTo(rows, info.getString(R.string.info_currentsuwimode)));
    }

    @Test
    public void theServiceMessagesListTheSystemsMessages() throws InterruptedException {
        InfoController info = openInfo();
        openItem(info, 3);
        // The demo boiler reports the message H07 with its code 1017.
        assertTrue(waitFor(() -> info.findViewById(R.id.service_msg_list) != null
                && ((ListView) info.findViewById(R.id.service_msg_list)).getChildCount() == 1));
        ListView messages = info.findViewById(R.id.service_msg_list);
        assertEquals("H07/1017", ((TextView) messages.getChildAt(0).findViewById(R.id.service_msg_name)).getText().toString());
    }

    @Test
    public void theApplianceInfoShowsTheGatewaysVersionsAndId() throws InterruptedException {
        InfoController info = openInfo();
        openItem(info, 1);
        assertTrue(waitFor(() -> info.findViewById(R.id.list_view_info) != null
                && ((ListView) info.findViewById(R.id.list_view_info)).getChildCount() == 3));
        ListView rows = info.findViewById(R.id.list_view_info);
        // The firmware row comes first; the demo boiler's gateway reports its hardware and id.
        assertEquals("iCom_Low_NSC_v1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_list_item_value)).getText().toString());
        assertEquals("123456789", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_list_item_value)).getText().toString());
    }

    private static void openItem(InfoController info, int position) {
        // The row view is taken as the list child with the position's index, which is the row at
        // that position only while the menu is not scrolled.
        ListView menu = info.findViewById(R.id.info_screen_list_view);
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
    }

    private static PolicyView document(InfoController info) {
        // The first PolicyView anywhere under the fragment container, or null while no document
        // fragment is shown.
        return HomeJobsTest.find(info.findViewById(R.id.fragment_container), PolicyView.class, null);
    }

    @Test
    public void theImprintLegalDetailsTermsAndPrivacyOfTheSelectedCountryAreShown() throws InterruptedException {
        // GB is stored before Info opens, so the documents below are those of the United Kingdom.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        InfoController info = openInfo();
        // The menu: imprint 5, legal details 6, country 7, terms of use 8, privacy policy 9.
        openItem(info, 5);
        assertTrue(waitFor(() -> document(info) != null && document(info).getDocument() != null));
        assertTrue(document(info).getDocument().getText().contains("<h1>Imprint</h1>"));
        // Going back returns to the menu, whose rows openItem needs for the next entry.
        info.getOnBackPressedDispatcher().onBackPressed();
        settle();

        openItem(info, 6);
        settle();
        WebView legal = info.findViewById(R.id.legal_details_detail_web_view);
        // The legal details go into a WebView. Robolectric's shadow records the data of its last
        // loadDataWithBaseURL call, and that data is checked instead of rendered text.
        assertTrue(Shadows.shadowOf(legal).getLastLoadDataWithBaseURL().data.contains("<h1>Legal details</h1>"));
        info.getOnBackPressedDispatcher().onBackPressed();
        settle();

        openItem(info, 8);
        assertTrue(waitFor(() -> document(info) != null && document(info).getDocument() != null));
        assertEquals("tou-gb-1", document(info).getDocument().getId());
        assertTrue(document(info).getDocument().getText().contains("how the app may be used"));
        info.getOnBackPressedDispatcher().onBackPressed();
        settle();

        openItem(info, 9);
        assertTrue(waitFor(() -> document(info) != null && document(info).getDocument() != null));
        // The country is compared in upper case, so a document that holds a lower-case code also
        // passes.
        assertEquals("GB", document(info).getDocument().getCountry().toUpperCase());
        assertTrue(document(info).getDocument().getText().contains("<h1>Privacy policy</h1>"));
    }

    /** The document that a consent screen shows. */
    private static Document shown(Activity consent) {
        // Returns the document of the first ConsentController fragment on the screen, or null if
        // it has none.
        for (Fragment fragment : ((FragmentActivity) consent).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConsentController) {
                return ((ConsentController) fragment).document;
            }
        }
        return null;
    }

    /** The id of the document that a consent screen shows, once its acknowledgement is ticked. */
    private static String acknowledge(Activity consent) throws InterruptedException {
        SplashScreenControllerTest.acknowledge(consent);
        // Expects the screen to hold a ConsentController; otherwise shown returns null and getId
        // throws.
        return shown(consent).getId();
    }

    /**
     * Chooses the country in the open country list and acknowledges the privacy policy and terms
     * of use that it asks for; returns the terms' screen.
     */
    public static Activity choose(Activity info, String code, String privacyPolicyId, String termsOfUseId)
            throws InterruptedException {
        ListView countries = HomeJobsTest.find(info.findViewById(R.id.country_selector), ListView.class, null);
        // Every list entry whose country code matches is clicked.
        for (int i = 0; i < countries.getCount(); i++) {
            if (code.equals(((Country) countries.getItemAtPosition(i)).getCode())) {
                countries.performItemClick(countries.getChildAt(i), i, countries.getItemIdAtPosition(i));
            }
        }
        // Each consent screen is reached by following the screen its predecessor starts, and each
        // document's id is checked as it is acknowledged. The terms screen is returned so the
        // caller can follow on to the next step.
        Activity privacyPolicy = SplashScreenControllerTest.open(SplashScreenControllerTest.next(info), ConsentActivity.class);
        assertEquals(privacyPolicyId, acknowledge(privacyPolicy));
        Activity termsOfUse = SplashScreenControllerTest.open(SplashScreenControllerTest.next(privacyPolicy), ConsentActivity.class);
        assertEquals(termsOfUseId, acknowledge(termsOfUse));
        return termsOfUse;
    }

    @Test
    public void anotherCountryChosenAsksForItsOwnConsentsAndIsStored() throws InterruptedException {
        // GB is stored first, so choosing DE is a change of country.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        InfoController info = openInfo();
        openItem(info, 7);
        settle();
        // Germany's documents in its language (none is in the device's American English); the
        // usage statistics are declined, as at the first start.
        Activity termsOfUse = choose(info, "DE", "pp-de-1", "tou-de-1");
        assertTrue(shown(termsOfUse).getText().contains("wie die App genutzt werden darf"));
        // The terms screen leads on to usage statistics, which are declined; following the screen
        // this starts completes the flow before the stored country is read.
        Activity usageStatistics = SplashScreenControllerTest.open(SplashScreenControllerTest.next(termsOfUse), UsageStatisticsActivity.class);
        usageStatistics.findViewById(R.id.usage_statistics_decline).performClick();
        SplashScreenControllerTest.next(usageStatistics);
        assertEquals("DE", ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode());

        // The United Kingdom then asks for its own documents.
        SplashScreenControllerTest.next(choose(info, "GB", "pp-gb-1", "tou-gb-1"));
        // The same Info screen's country list serves both changes, and the final next above
        // completes the GB flow before the stored code is read.
        assertEquals("GB", ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode());
    }
}
