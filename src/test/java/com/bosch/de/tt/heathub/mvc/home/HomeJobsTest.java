/*
 * Exercises the demo system's home screen through its views. The jobs are: a setpoint dragged on
 * the wheel and reverted, an operation mode chosen through a confirmation dialog, extra hot water
 * started and stopped, and the switch to the alternative home. Before each test the first
 * circuit's page is opened and loaded, and after each test the screens are closed. Results are
 * checked on the views and again by reading the value back from ResourceManagerService through
 * DemoServicesTest.ask. The static helpers settle, waitFor, clickDialogButton, find and drawn are
 * shared with the other screen tests.
 */
package com.bosch.de.tt.heathub.mvc.home;

import static com.bosch.de.tt.heathub.service.DemoServicesTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.mvc.settings.SettingsJobsTest;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.Constants;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's jobs on the demo boiler, driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The home screen opened before each test; page is its first pager page, and resources is the
     * service used to read back what a job wrote.
     */
    private HomeController home;
    private HomePageController page;
    private ResourceManagerService resources;

    /**
     * Runs the main looper twenty times with 50 ms pauses, about one second in all, so work that
     * background threads post in between is carried out too; unlike waitFor it always takes the
     * full time.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main thread's work until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper's queued work before testing the condition and pauses
        // 100 ms after a miss. It returns false instead of failing, so callers choose whether to
        // assert or to wait again.
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * Fails if no dialog was shown or the latest one has no button with exactly this label; the
     * label doubles as the failure message.
     */
    public static void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = find(dialog.getWindow().getDecorView(), Button.class, label);
        assertNotNull(label, button);
        button.performClick();
    }

    /**
     * The first view of the type under the root, depth first; with a text, the first one that
     * shows it.
     */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        // Text is matched against the whole shown text, so part of a label doesn't match; with a
        // null text any view of the type matches, including the root itself.
        if (type.isInstance(view) && (text == null
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pages are the home pager's controllers in pager order; position 0 is the first circuit and
     * position 1 the hot water circuit, as the extra hot water test uses them.
     */
    private HomePageController page(int position) {
        return (HomePageController) home.pagerController.getControllers().get(position);
    }

    @Before
    public void openTheFirstCircuitsPage() throws InterruptedException {
        home = DemoLoginTest.openHome().get();
        resources = ServiceFactory.getInstance().getResourceManagerService();
        page = page(0);
        // Every test begins only once the page has its observed value and the middle view its
        // model.
        assertTrue(waitFor(() -> page.observedValue != null && page.mainView.middleView.model != null));
    }

    @After
    public void leaveHome() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void aSetpointDraggedOnTheWheelIsWrittenAndShown() throws InterruptedException {
        WheelPicker wheel = page.getView().findViewById(R.id.wheel_picker);
        int before = wheel.getCurrentItem();
        // A third of the wheel's height is taken as one row. The touch goes down at 2 * row and
        // lifts at row 100 ms later, an upward drag of one row that should move the wheel one item
        // forward.
        float row = wheel.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, row, 0));

        assertEquals(before + 1, wheel.getCurrentItem());
        assertTrue(waitFor(() -> page.observedValue.getMeasurement().getValue() == 21.5f));
        // Reading the value back through the service shows that the write reached the data the app
        // loads from, not just the page.
        ObservedValue written = DemoServicesTest.<ObservedValue>ask(
                callback -> resources.getObservedValue(page.circuit, page.operationModeConfig, callback)).value;
        assertEquals(page.observedValue.getMeasurement().getValue(), written.getMeasurement().getValue(), 0f);
        assertEquals(21.5f, written.getMeasurement().getValue(), 0f);

        // The override is reverted by a tap on the button that now shows.
        View revert = page.getView().findViewById(R.id.revert_button);
        assertTrue(waitFor(revert::isShown));
        SettingsJobsTest.tap(revert);
        // Once the gateway took it, the page loads again without the override.
        assertTrue(waitFor(() -> !revert.isShown()));
        ObservedValue reverted = DemoServicesTest.<ObservedValue>ask(
                callback -> resources.getObservedValue(page.circuit, page.operationModeConfig, callback)).value;
        // After the revert the service again reports Constants.NOT_SET_FREE_TEMPERATURE as the
        // value.
        assertEquals(Constants.NOT_SET_FREE_TEMPERATURE, reverted.getMeasurement().getValue(), 0f);
    }

    /** The view as it is drawn on the screen. */
    public static Bitmap drawn(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void anOperationModeChosenAndConfirmedIsWrittenAndShownChecked() throws InterruptedException {
        // The selector's buttons are built again when the page loads, so the one shown is looked up.
        Supplier<CompoundButton> manual = () -> (CompoundButton) ((ViewGroup) ((ViewGroup) page.getView()
                .findViewById(R.id.operationModeSelector)).getChildAt(0)).getChildAt(1);
        // The manual button is child 1 of the selector's first child. Its unchecked look is
        // captured before the click, so the comparison below checks the appearance and not only
        // isChecked.
        Bitmap unchecked = drawn(manual.get());
        manual.get().performClick();
        settle();
        clickDialogButton(home.getString(R.string.ok_label));
        // The mode takes effect only after OK in the confirmation dialog, and the page then
        // reloads its mode configuration under the name manual.
        assertTrue(waitFor(() -> "manual".equals(page.operationModeConfig.getName())));

        assertEquals("manual", DemoServicesTest.<String>ask(callback -> resources.getOperationModeForCircuit(page.circuit, callback)).value);
        // The chosen mode's button looks different once it is the checked one.
        assertTrue(waitFor(() -> manual.get().isChecked()));
        assertFalse(drawn(manual.get()).sameAs(unchecked));
    }

    @Test
    public void extraHotWaterStartedForTheChosenMinutesIsWrittenAndShownThenStopped() throws InterruptedException {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        // Page 1 of the home pager is the hot water circuit; its extra hot water data must be
        // loaded before the button is used.
        HomePageController hotWater = page(1);
        assertTrue(waitFor(() -> hotWater.extraDHW != null));
        // The dialog that the button opens is accepted unchanged with OK.
        home.findViewById(R.id.extra_dhw).performClick();
        settle();
        clickDialogButton(home.getString(R.string.ok_label));

        assertTrue(waitFor(() -> hotWater.extraDHWViewContainer.getVisibility() == View.VISIBLE));
        ExtraDHW written = DemoServicesTest.<ExtraDHW>ask(
                callback -> resources.getExtraDHW((DHWCircuit) hotWater.circuit, callback)).value;
        assertEquals(ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON, written.getActivitionStatus());

        // Stopped from its view and confirmed, it is switched off on the gateway and the view goes.
        hotWater.extraDHWViewContainer.findViewById(R.id.cancelButton).performClick();
        settle();
        clickDialogButton(home.getString(R.string.ok_label));
        assertTrue(waitFor(() -> hotWater.extraDHWViewContainer.getVisibility() != View.VISIBLE));
        ExtraDHW stopped = DemoServicesTest.<ExtraDHW>ask(
                callback -> resources.getExtraDHW((DHWCircuit) hotWater.circuit, callback)).value;
        assertEquals(ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF, stopped.getActivitionStatus());
    }

    @Test
    public void theAlternativeHomeShowsTheOutdoorAndRoomTemperaturesAndIsKeptAsTheChoice() throws InterruptedException {
        home.findViewById(R.id.alternative_home).performClick();
        // The click stores the alternative home as the home screen choice and starts
        // AlternativeHomeController. Robolectric only records that start, so the screen is opened
        // explicitly below.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AlternativeHomeController.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeScreenType.HOME_SCREEN_ALTERNATIVE,
                ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType());

        AlternativeHomeController alternative = DemoLoginTest.openScreen(AlternativeHomeController.class, next);
        TextView outdoor = alternative.findViewById(R.id.outdoor_temperature_text);
        // The demo boiler's outdoor sensor reads 4.5 degrees.
        assertTrue(waitFor(() -> outdoor.getText().toString().startsWith("4.5")));
        // Circuit 1's room reads 21.5 degrees.
        TextView room = alternative.heatingFloorController.getView().findViewById(R.id.floor_value_text);
        assertTrue(waitFor(() -> room.getText().toString().startsWith("21.5")));
    }
}
