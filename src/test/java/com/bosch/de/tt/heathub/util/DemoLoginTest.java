/*
 * Shared Robolectric helpers that open screens, follow the activities they start, pick entries in
 * list dialogs and perform the demo login through to home. Every screen opened through openScreen,
 * openFromButton or openHomeAfter is kept in the static OPENED list, so each test class using them
 * must call closeScreens after each test. closeScreens then destroys those screens newest first
 * and drains the requests they left running. The test at the end checks the same login path
 * starting from the welcome screen's demo list.
 */
package com.bosch.de.tt.heathub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ListDialogFragment;
import app.dialog.OptionItem;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The demo login: the demo gateway is connected, the system screen loads the system from the demo
 * dump and opens the home screen with one page per main circuit, the first circuit's name shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {

    /**
     * Polls up to 400 rounds of idling and a 50 ms sleep, about 20 seconds, and returns null on
     * timeout; each call consumes one started intent.
     */
    public static Intent awaitNextActivity(FragmentActivity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Controllers in the order they were opened; closeScreens walks the list from the end and
     * clears it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts a screen of the app and keeps it for closeScreens. */
    public static <T extends Activity> T openScreen(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Presses a button of the screen and opens the screen it starts, which must be the expected one. */
    public static <T extends Activity> T openFromButton(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // getNextStartedActivity consumes the intent; a button that started nothing gives null,
        // and the class check then throws.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return openScreen(screen, next);
    }

    /** Presses the button that lists choices and picks the entry shown with the text. */
    public static void pick(FragmentActivity from, int button, String entry) {
        from.findViewById(button).performClick();
        // Idling lets the dialog fragment attach, so it can be looked up by its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ListDialogFragment) from.getSupportFragmentManager().findFragmentByTag("ListDialog")).listView;
        int position = 0;
        // Linear search by the entry's text; an entry that is not shown runs past the adapter's
        // end and throws.
        while (!entry.equals(((OptionItem) list.getAdapter().getItem(position)).text)) {
            position++;
        }
        // A fresh row view from the adapter is passed with the position as both position and id,
        // as a real tap on that row would be.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the bottom bar's "more" menu, picks the entry and opens the screen it starts. */
    public static <T extends Activity> T openFromMoreMenu(FragmentActivity from, String entry, Class<T> screen) {
        // mainBtn4 is the bottom bar button that opens the "more" list.
        pick(from, R.id.mainBtn4, entry);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return openScreen(screen, next);
    }

    /**
     * Pauses and destroys the screens a test opened, newest first, so that their refresh timers
     * and loads don't run on into the next test.
     */
    public static void closeScreens() {
        // Dialogs dismissed and views laid out before their screens go.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the first failure of a screen that is still alive afterwards is kept; it is thrown
        // after every screen has been handled and the requests drained.
        RuntimeException failed = null;
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            // A screen that sent the app back to its start is gone already; each of the others
            // is closed even when one fails, so that no refresh timer runs on.
            try {
                if (!OPENED.get(i).get().isDestroyed()) {
                    // Lifecycle order is pause, stop, destroy; a screen already destroyed is
                    // skipped, since destroying it again would throw.
                    OPENED.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // Once the screen is destroyed, only Robolectric's removal of its window is left.
                if (!OPENED.get(i).get().isDestroyed() && failed == null) {
                    failed = e;
                }
            }
        }
        // Cleared even when a close failed, so the next test starts with an empty list.
        OPENED.clear();
        drainRequests();
        if (failed != null) {
            throw failed;
        }
    }

    /**
     * Lets the requests the closed screens started end, and stops the refresher, so that no answer
     * reaches the next test. An answer that still arrives for a closed screen is dropped.
     */
    private static void drainRequests() {
        ServiceFactory services = ServiceFactory.getInstance();
        // Nothing to drain when the services were never initialised in this test.
        if (services == null || services.getResourceManagerService() == null) {
            return;
        }
        // Stopped first so that no new requests are started while the ongoing ones end.
        services.getRefresherService().stopRefreshing();
        // At least 5 rounds, about half a second, even with nothing ongoing, and at most 50, about
        // 5 seconds, while requests are still counted.
        for (int i = 0; i < 50 && (i < 5 || services.getResourceManagerService().getNumberOfOngoingRequests() > 0); i++) {
            try {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            } catch (RuntimeException e) {
                // The screen it was for is gone.
            } catch (InterruptedException e) {
                // The interrupt flag is restored and draining stops at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @After
    public void leave() {
        closeScreens();
    }

    /** Logs in to the demo boiler as the welcome screen's demo button does and opens home. */
    public static ActivityController<HomeController> openHome() throws InterruptedException {
        return openHome(LoginUtils.ASSETS_DEMO_BOILER);
    }

    /** Logs in to the demo system of the dump as the welcome screen's demo list does and opens home. */
    public static ActivityController<HomeController> openHome(String dump) throws InterruptedException {
        // A plain FragmentActivity is the screen the login is performed from, so the next started
        // activity can be read off it.
        FragmentActivity welcome = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginUtils.performDemoLoginOperation(welcome, dump);
        return openHomeAfter(welcome);
    }

    private static ActivityController<HomeController> openHomeAfter(FragmentActivity welcome) throws InterruptedException {
        // The login first starts the system screen, and that screen in turn starts home once the
        // system has loaded.
        Intent system = awaitNextActivity(welcome);
        assertNotNull(system);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());

        SystemController controller = Robolectric.buildActivity(SystemController.class, system).setup().get();
        Intent home = awaitNextActivity(controller);
        assertNotNull(home);
        assertEquals(HomeController.class.getName(), home.getComponent().getClassName());

        // Home is kept in OPENED so closeScreens destroys it and stops its refresh timers.
        ActivityController<HomeController> homeController = Robolectric.buildActivity(HomeController.class, home).setup();
        OPENED.add(homeController);
        // Idling lets home's first layout and posted loads run before callers inspect it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return homeController;
    }

    @Test
    public void theBoilerPickedFromTheWelcomeScreensDemoListLoadsTheSystemAndOpensHome() throws InterruptedException {
        WelcomeController welcome = openScreen(WelcomeController.class, new Intent(RuntimeEnvironment.getApplication(),
                WelcomeController.class));
        // The demo entry is picked by its localised text, as a user would see it.
        pick(welcome, R.id.welcome_demo, welcome.getString(R.string.demo_boiler_ems2_dump));
        HomeController homeController = openHomeAfter(welcome).get();
        ViewPager pages = homeController.findViewById(R.id.home_view_pager);
        List<Circuit> circuits = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getMainCircuits();
        // One pager page per main circuit of the connected gateway.
        assertEquals(circuits.size(), pages.getAdapter().getCount());
        PagerNavigator navigator = homeController.findViewById(R.id.home_pager_navigator);
        assertEquals(circuits.get(0).getNameWithAbbreviationSeparatedWithDash(homeController),
                navigator.titleView.getText().toString());
        assertEquals(homeController.getString(R.string.home_title),
                ((TextView) homeController.findViewById(R.id.evlazo_header_title)).getText().toString());
    }
}
