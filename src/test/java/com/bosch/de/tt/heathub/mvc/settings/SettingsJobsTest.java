/*
 * Drives the settings screen of the demo boiler under Robolectric. Before each test the country is
 * set to GB, home opens through the demo login and SettingsController is reached from home's third
 * main button; after each test all screens close. Tests pick rows of the settings list by their
 * shown text, then act on sub-screens with clicks, touch events, picker dialogs and back keys.
 * Results are read on screen, from ResourceManagerService through DemoServicesTest.ask for what
 * the demo gateway now holds, or from LocalStorageService for stored preferences.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.find;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dialog.MessageDialogFragment;
import app.dialog.PickerDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.de.tt.heathub.util.listutil.ListItem;
import com.bosch.tt.boschcontrols.view.ThermometerView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings of the demo boiler, reached from home's Settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private HomeController home;
    private SettingsController settings;

    @Before
    public void openTheSettings() throws InterruptedException {
        // The country chosen at the first start.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("GB");
        home = DemoLoginTest.openHome().get();
        // settle lets the settings list fill before the first test looks up a row.
        settings = DemoLoginTest.openFromButton(home, R.id.mainBtn3, SettingsController.class);
        settle();
    }

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    private void open(String item) {
        open(settings, item);
    }

    /** Taps the item of the settings list that shows the text. */
    public static void open(SettingsController settings, String item) {
        ListView list = settings.findViewById(R.id.settings_list);
        for (int i = 0; i < list.getCount(); i++) {
            // The first row whose ListItem text equals the sought text wins; performItemClick with
            // a null view still calls the list's item click listener with the position and id.
            if (item.equals(((ListItem) list.getItemAtPosition(i)).getText())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // A missing row fails at once with the text that was sought, rather than later on a null
        // view.
        throw new AssertionError(item + " is not listed");
    }

    /** Opens the holiday list, which holds the demo boiler's one planned holiday, and that holiday. */
    static void openThePlannedHoliday(SettingsController settings) throws InterruptedException {
        open(settings, settings.getString(R.string.function_holiday));
        // Exactly one child must be present, the demo boiler's one planned holiday, before row 0
        // is clicked.
        assertTrue(waitFor(() -> settings.findViewById(R.id.modeListView) != null
                && ((ListView) settings.findViewById(R.id.modeListView)).getChildCount() == 1));
        ListView holidays = settings.findViewById(R.id.modeListView);
        holidays.performItemClick(holidays.getChildAt(0), 0, 0);
    }

    /** Taps the first row of the list once it has rows. */
    private void tapTheFirstRow(int list) throws InterruptedException {
        // The list id is a parameter because the temperature levels and heating circuits screens
        // use different list ids.
        assertTrue(waitFor(() -> settings.findViewById(list) != null
                && ((ListView) settings.findViewById(list)).getChildCount() > 0));
        ListView rows = settings.findViewById(list);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
    }

    @Test
    public void aPlannedHolidayIsShownAndItsChangedModeSaved() throws InterruptedException {
        openThePlannedHoliday(settings);
        assertTrue(waitFor(() -> settings.findViewById(R.id.startDateText) != null));
        // The demo boiler's holiday runs from 24 to 28 December with a fixed temperature.
        assertEquals("24 December 2026", ((TextView) settings.findViewById(R.id.startDateText)).getText().toString());

        // Choosing the off layout must show the absent status text at once; summaryLayout then
        // finishes the edit.
        settings.findViewById(R.id.offModeLayout).performClick();
        assertEquals(settings.getString(R.string.holiday_mode_absent_1),
                ((TextView) settings.findViewById(R.id.firstStatusText)).getText().toString());
        settings.findViewById(R.id.summaryLayout).performClick();

        settle();

        // Off is written as the circuit's off mode (OFF or ECO), in place of the fixed temperature.
        ResourceManagerService resources = ServiceFactory.getInstance().getResourceManagerService();
        // The first scheduled holiday is the one opened above, since the holiday list held one
        // row.
        HolidayMode holiday = DemoServicesTest.<List<HolidayMode>>ask(resources::getScheduledHolidayModes).value.get(0);
        EMSHolidayModeHCMode saved = DemoServicesTest.<EMSHolidayModeConfiguration>ask(
                callback -> resources.getEMSHolidayModeConfiguration(holiday, callback)).value.getHcMode();
        assertTrue(saved == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF
                || saved == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);
    }

    @Test
    public void loggingOutLeavesForTheStartDisconnected() throws InterruptedException {
        open(settings.getString(R.string.settings_disconnect_gateway));
        // The intent may be null, which fails the assert; either the welcome or the login screen
        // is accepted.
        Intent start = DemoLoginTest.awaitNextActivity(settings);
        assertTrue(start != null && (WelcomeController.class.getName().equals(start.getComponent().getClassName())
                || LoginController.class.getName().equals(start.getComponent().getClassName())));
        // The disconnected state is waited for, since it need not be reached by the time the next
        // screen starts.
        assertTrue(waitFor(() -> !ServiceFactory.getInstance().getResourceManagerService().isConnected()));
    }

    private boolean theTwoLevelsAreShown() {
        // Two pages in the view pager are the comfort and eco levels of the demo heating circuit.
        return settings.findViewById(R.id.viewPager) != null
                && ((ViewGroup) settings.findViewById(R.id.viewPager)).getChildCount() == 2;
    }

    /** Presses the system back key. */
    public static void pressBack(Activity screen) throws InterruptedException {
        // Both down and up are sent because an Activity handles back when the key is released;
        // settle then lets the resulting screen changes run.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void backFromTheHolidayListAfterTheTemperatureLevelsShowsTheSettings() throws InterruptedException {
        open(settings.getString(R.string.settings_account_temp_level));
        tapTheFirstRow(R.id.list);
        assertTrue(waitFor(this::theTwoLevelsAreShown));
        // The first back leaves the level pages for the circuit list, the second the circuit list
        // for the settings list.
        pressBack(settings);
        pressBack(settings);
        assertTrue(settings.settingsList.isShown());

        openThePlannedHoliday(settings);
        assertTrue(waitFor(() -> settings.findViewById(R.id.startDateText) != null));
        // Back walks the holiday sub-screens one at a time, detail page to holiday list to
        // settings list, and the activity must not finish on the way.
        pressBack(settings);
        assertTrue(waitFor(() -> settings.findViewById(R.id.modeListView) != null
                && settings.findViewById(R.id.modeListView).isShown()));
        pressBack(settings);
        assertTrue(settings.settingsList.isShown());
        assertFalse(settings.isFinishing());
    }

    /** Taps the screen where the view is shown, as a finger does. */
    public static void tap(View view) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top left in window coordinates and half the size is
        // added: a 200 × 40 view at (16, 300) is tapped at (116, 320), dispatched from the root so
        // normal hit testing picks the view.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long press timeout, so the gesture
        // counts as a plain tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list takes the tap once the row has shown itself pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    static void pickDate(int year, int month, int day) {
        // The latest dialog must be the DatePickerDialog the previous click opened; updateDate
        // takes a zero-based month, which the Calendar constants match.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main thread's queue.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private EMSHolidayModeConfiguration savedHoliday(String id) throws InterruptedException {
        ResourceManagerService resources = ServiceFactory.getInstance().getResourceManagerService();
        // Returns the configuration of the holiday with this id, or null when none has it yet,
        // which lets a waitFor poll for the save.
        for (HolidayMode holiday : DemoServicesTest.<List<HolidayMode>>ask(resources::getScheduledHolidayModes).value) {
            if (holiday.getHolidayModeID().equals(id)) {
                return DemoServicesTest.<EMSHolidayModeConfiguration>ask(
                        callback -> resources.getEMSHolidayModeConfiguration(holiday, callback)).value;
            }
        }
        return null;
    }

    @Test
    public void aNewHolidayForBothCircuitsWithAFixedTemperatureIsSavedAndAnEndBeforeItsStartRefused() throws InterruptedException {
        open(settings.getString(R.string.function_holiday));
        // The list must hold its one planned holiday before a new one is added.
        assertTrue(waitFor(() -> settings.findViewById(R.id.modeListView) != null
                && ((ListView) settings.findViewById(R.id.modeListView)).getChildCount() == 1));
        // The demo boiler's second holiday slot holds a past holiday, so it is free.
        settings.findViewById(R.id.addLayout).performClick();
        assertTrue(waitFor(() -> settings.findViewById(R.id.startDateText) != null));

        // A tap on the start date shown opens its picker.
        tap(settings.findViewById(R.id.startDateText));
        pickDate(2027, Calendar.JANUARY, 10);
        settings.findViewById(R.id.endDateLayout).performClick();
        // An end on the 5th before a start on the 10th must be refused with a MessageDialog
        // carrying holiday_end_before_start.
        pickDate(2027, Calendar.JANUARY, 5);
        settle();
        MessageDialogFragment refusal = (MessageDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals(settings.getString(R.string.holiday_end_before_start), refusal.message);
        refusal.dismiss();
        // After the refusal is dismissed, the end is picked again on the 20th, after the start.
        settings.findViewById(R.id.endDateLayout).performClick();
        pickDate(2027, Calendar.JANUARY, 20);
        settings.findViewById(R.id.autoModeLayout).performClick();
        settings.findViewById(R.id.endTimeLayout).performClick();
        // The fixed temperature is turned a degree up and confirmed with OK.
        settings.findViewById(R.id.temperatureLayout).performClick();
        settle();
        PickerDialogFragment temperature = (PickerDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("PickerDialog");
        // The picker's index counts from minValue, so the degree chosen is minValue plus the
        // index: with minValue 5 and index 16 after the step, 21 degrees.
        temperature.picker.selectItem(temperature.picker.getCurrentItem() + 1);
        int degrees = temperature.minValue + temperature.picker.getCurrentItem();
        // The confirm button gets touch events through tap, like the start date above.
        tap(temperature.confirmButton);
        settings.findViewById(R.id.summaryLayout).performClick();

        // savedHoliday declares InterruptedException, which the lambda cannot throw, so it is
        // caught and counted as not saved yet.
        assertTrue(waitFor(() -> {
            try {
                return savedHoliday("hm2") != null;
            } catch (InterruptedException e) {
                return false;
            }
        }));
        EMSHolidayModeConfiguration saved = savedHoliday("hm2");
        // Only the days of the month are checked against the picked 10 and 20.
        assertEquals(10, saved.getHolidayMode().getStartDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(20, saved.getHolidayMode().getEndDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP, saved.getHcMode());
        // A delta of 0 demands the exact degree picked; a whole int converts to float without
        // loss.
        assertEquals(degrees, saved.getFixTemperature().getValue(), 0f);
        // The demo boiler's heating and hot water circuits.
        assertEquals(2, saved.getAssignedToCircuits().size());
    }

    @Test
    public void usageStatisticsSwitchedOffAreStoredOff() throws InterruptedException {
        LocalStorageService storage = ServiceFactory.getInstance().getLocalStorageService();
        // Storing true first makes the switch start checked whatever an earlier test stored.
        storage.storeUsageStatistics(true);
        open(settings.getString(R.string.lable_usage_statistics));
        settle();
        CompoundButton statistics = settings.findViewById(R.id.usageStatisticsSwitch);
        assertTrue(statistics.isChecked());

        statistics.setChecked(false);
        // The stored flag is already off right after setChecked, before the dialog is handled; the
        // dialog shown after settle must hold usage_statistics_disable_message, found by its text
        // in the decor view.
        assertFalse(storage.isUsageStatisticsEnabled());
        settle();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                settings.getString(R.string.usage_statistics_disable_message)) != null);
    }

    @Test
    public void contactUsOpensTheCountrysContactSite() {
        open(settings.getString(R.string.settings_info_contact));
        // The contact row starts an ACTION_VIEW intent to the contact site of the country set in
        // openTheSettings.
        Intent site = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.example.com/gb/contact", site.getDataString());
    }

    @Test
    public void theVentilationRowOfGermanySearchesTheStoreForTheApp() throws InterruptedException {
        // The country changes after setup, so the settings screen is opened again to list the rows
        // for DE.
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("DE");
        settings = DemoLoginTest.openFromButton(home, R.id.mainBtn3, SettingsController.class);
        settle();
        open(settings.getString(R.string.tab_ventilation));
        Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("market://search?q=Ventilation%20app", store.getDataString());
    }

    @Test
    public void theTemperatureLevelsOfACircuitAreShownAndOneMovedOnTheThermometerIsWritten() throws InterruptedException {
        open(settings.getString(R.string.settings_account_temp_level));
        tapTheFirstRow(R.id.list);

        // The demo boiler's heating circuit has the comfort and eco levels.
        assertTrue(waitFor(this::theTwoLevelsAreShown));
        ViewPager levels = settings.findViewById(R.id.viewPager);
        assertEquals(settings.getString(R.string.temperature_level_comfort),
                ((TextView) levels.getChildAt(0).findViewById(R.id.text_display)).getText().toString());

        // The thumb is dragged up the thermometer, to a warmer comfort level.
        ThermometerView thermometer = settings.findViewById(R.id.thermometer);
        // The thermometer is drawn into an offscreen bitmap of its own size before its thumb
        // position fields are read.
        thermometer.draw(new Canvas(Bitmap.createBitmap(thermometer.getWidth(), thermometer.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = thermometer.thumbCenterX;
        float y = thermometer.thumbCenterY;
        long down = SystemClock.uptimeMillis();
        thermometer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and up land a tenth of the view height above the thumb, so on a 500 px
        // thermometer the thumb goes 50 px up, toward warmer values.
        thermometer.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y - thermometer.getHeight() / 10f, 0));
        thermometer.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y - thermometer.getHeight() / 10f, 0));
        settle();

        ResourceManagerService resources = ServiceFactory.getInstance().getResourceManagerService();
        Circuit circuit = resources.getCurrentGateway().getHeatingCircuits().get(0);
        List<TypedLevelConfig> configs = ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit);
        // getTemperatureLevelValues reports through a three-argument callback; the lambda passes
        // only the error and values on, so DemoServicesTest.ask can wait for them.
        List<? extends SetpointLevel> written = DemoServicesTest.<List<? extends SetpointLevel>>ask(callback ->
                resources.getTemperatureLevelValues(circuit, configs, (error, values, levelConfigs) -> callback.onResult(error, values))).value;
        // The demo boiler's comfort level was 21 degrees.
        assertTrue(written.get(0).getMeasurement().getValue() > 21f);

        // Swiped to the eco page, the thermometer shows the eco level's 17 degrees.
        levels.setCurrentItem(1);
        settle();
        assertEquals(settings.getString(R.string.temperature_level_eco),
                ((TextView) levels.getChildAt(1).findViewById(R.id.text_display)).getText().toString());
        // currentIndex selects the entry the thermometer now shows, which must be the eco level
        // after the swipe.
        assertEquals(17f, thermometer.temperatureEntries.get(thermometer.currentIndex).value, 0f);
    }

    @Test
    public void aRenamedHeatingCircuitIsListedUnderItsNewName() throws InterruptedException {
        open(settings.getString(R.string.settings_heating_circuits));
        tapTheFirstRow(R.id.circuitListView);
        EditText name = settings.findViewById(R.id.enterNameEditText);
        // The name replaces the circuit's current name; isActivated marks the field as an error.
        name.setText("Living room");
        // A typed name is no error, so the field is not marked as one.
        assertFalse(name.isActivated());
        settings.findViewById(R.id.saveButton).performClick();
        settle();

        TextView first = ((ListView) settings.findViewById(R.id.circuitListView)).getChildAt(0)
                .findViewById(R.id.txt_prog_dhw_name1);
        // The row's text is also the failure message, so a failing run shows what the row holds
        // instead.
        assertTrue(first.getText().toString(), first.getText().toString().contains("Living room"));
        // Once the list is shown, the loading view is gone and the back button is back.
        assertFalse(settings.loadingContainer.isShown());
        assertTrue(settings.actionBarFragment.backButton.isShown());
    }
}
