/*
 * Exercises the switch-program screens of the demo boiler: choosing the active program, and
 * editing days on the circular dial of EditProgramController. Touches are built as MotionEvents at
 * points found by searching the dial's ring for the angle whose value matches a minute of the day.
 * Dialogs are driven through their visible texts. After each edit, the active program is read back
 * from ResourceManagerService and compared as a day's list of switch-point minutes, polling with
 * waitFor because saving is asynchronous. The static helpers take the ProgramController as an
 * argument, so ProgramGatewayJobsTest can run the same copy against a gateway.
 */
package com.bosch.de.tt.heathub.mvc.program;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.find;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.AngleHelper;


import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The switch programs of the demo boiler, reached from home's Programs button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramJobsTest {

    /**
     * Opened before each test from home's first bottom button; every page and editor helper starts
     * from it.
     */
    private ProgramController programs;
    private ResourceManagerService resources;

    @Before
    public void openThePrograms() throws InterruptedException {
        // Blocks until the demo login has reached home.
        HomeController home = DemoLoginTest.openHome().get();
        resources = ServiceFactory.getInstance().getResourceManagerService();
        programs = DemoLoginTest.openFromButton(home, R.id.mainBtn1, ProgramController.class);
    }

    private ChangeProgramController firstPage() {
        return firstPage(programs);
    }

    /**
     * Index 0 is the page whose circuit and current program the tests read and edit.
     */
    private static ChangeProgramController firstPage(ProgramController programs) {
        return programs.changeProgramControllers.get(0);
    }

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void theActiveProgramIsShownForTheWeekAndAnotherOneCanBeMadeActive() throws InterruptedException {
        // The page loads the active program asynchronously, so its id is read only once the
        // program is set.
        assertTrue(waitFor(() -> firstPage().getCurrentSwitchProgram() != null));
        WeekView week = firstPage().getView().findViewById(R.id.change_program_week_view);
        // The ruler and one row per day.
        assertEquals(8, week.getChildCount());
        String active = firstPage().getCurrentSwitchProgram().getSwitchProgramId();

        // Opens a dialog that lists the programs as radio buttons. The loop below clicks the first
        // unchecked one, so a program other than the active one is chosen, and the break keeps it
        // to a single choice.
        firstPage().getView().findViewById(R.id.change_program_button).performClick();
        settle();
        ViewGroup choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RadioGroup.class, null);
        assertNotNull(choices);
        for (int i = 0; i < choices.getChildCount(); i++) {
            RadioButton choice = (RadioButton) choices.getChildAt(i);
            if (!choice.isChecked()) {
                choice.performClick();
                break;
            }
        }
        clickDialogButton(programs.getString(R.string.ok_label));

        Circuit circuit = firstPage().circuit;
        // Waits for the page to show a new id, then asks the service directly. A matching id shows
        // the choice was written to the program store, not only displayed.
        assertTrue(waitFor(() -> !active.equals(firstPage().getCurrentSwitchProgram().getSwitchProgramId())));
        SwitchProgram written = DemoServicesTest.<SwitchProgram>ask(
                callback -> resources.getActiveSwitchProgram(circuit, callback)).value;
        assertEquals(firstPage().getCurrentSwitchProgram().getSwitchProgramId(), written.getSwitchProgramId());
    }

    private EditProgramController openTheEditorOnMonday() throws InterruptedException {
        return openTheEditorOnMonday(programs);
    }

    private static EditProgramController openTheEditorOnMonday(ProgramController programs) throws InterruptedException {
        assertTrue(waitFor(() -> firstPage(programs).getCurrentSwitchProgram() != null));
        WeekView week = firstPage(programs).getView().findViewById(R.id.change_program_week_view);
        // Child 0 of the week view is the ruler, so each day's row is at its ordinal plus one.
        // Tapping the row starts EditProgramController, whose intent is taken from the activity's
        // started intents.
        week.getChildAt(1 + WeekDay.MONDAY.ordinal()).performClick();
        Intent next = Shadows.shadowOf(programs).getNextStartedActivity();
        assertEquals(EditProgramController.class.getName(), next.getComponent().getClassName());
        EditProgramController editor = DemoLoginTest.openScreen(EditProgramController.class, next);
        settle();
        return editor;
    }

    private SwitchProgram saved() {
        return saved(programs);
    }

    /** The active program of the first circuit, as the gateway holds it now. */
    private static SwitchProgram saved(ProgramController programs) {
        // Asks the service and blocks through DemoServicesTest.ask. The InterruptedException is
        // rethrown unchecked so this helper can be called inside waitFor lambdas.
        Circuit circuit = firstPage(programs).circuit;
        try {
            return DemoServicesTest.<SwitchProgram>ask(callback -> ServiceFactory.getInstance()
                    .getResourceManagerService().getActiveSwitchProgram(circuit, callback)).value;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DialSlider dial(EditProgramController editor, WeekDay day) {
        // The editor's pager holds one EditWeekdayController per weekday, indexed by
        // WeekDay.ordinal().
        return ((EditWeekdayController) editor.pagerController.getControllers().get(day.ordinal())).editWeekdayView.dialSlider;
    }

    /** The point on the dial's ring at the minute of its day. */
    private static PointF at(DialSlider dial, int minuteOfDay) {
        // The radius is halfway between the inner and outer radius, the middle of the ring's band,
        // so the touch lands on the ring itself.
        float radius = (dial.innerRadius + dial.outerRadius) / 2;
        PointF at = null;
        float nearest = Float.MAX_VALUE;
        // Tries each whole degree and keeps the point whose dial value, less the range start, is
        // nearest the minute. For example, if the range spans 1440 minutes, one degree covers 4
        // minutes, so 23:00 (1380) is hit within 2 minutes.
        for (int degree = 0; degree < 360; degree++) {
            PointF point = new PointF((float) (dial.center.x + radius * Math.cos(Math.toRadians(degree))),
                    (float) (dial.center.y + radius * Math.sin(Math.toRadians(degree))));
            float distance = Math.abs(AngleHelper.pointToValue(point, dial.getAngleOffset(), dial.center,
                    dial.getModel().xRange) - dial.getModel().xRange.first - minuteOfDay);
            // The strict comparison keeps the first degree found when two are equally near.
            if (distance < nearest) {
                nearest = distance;
                at = point;
            }
        }
        return at;
    }

    private static void touch(DialSlider dial, int action, PointF at) {
        // The same uptime is used as down time and event time, and the event is dispatched
        // straight to the dial, so only the dial's own touch handling runs.
        long now = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0));
    }

    /** Holds a finger on the day's dial at the minute of the day, and picks the option offered. */
    private static void longTapAndChoose(EditProgramController editor, WeekDay day, int minuteOfDay, int option)
            throws InterruptedException {
        DialSlider dial = dial(editor, day);
        PointF at = at(dial, minuteOfDay);
        touch(dial, MotionEvent.ACTION_DOWN, at);
        // Advances the main looper by one second between down and up so the hold counts as a long
        // tap. Without it the pair acts as a plain tap, which selects a segment, as
        // theHandlesOfASelectedSegmentMoveItsStartAndEnd does.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(dial, MotionEvent.ACTION_UP, at);
        settle();
        // The long tap opens a menu dialog; the option is found by its text and clicked.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, editor.getString(option)).performClick();
        settle();
    }

    /** Adds a switch point to the day with a long tap, at the temperature level named. */
    private static void addSwitchPoint(EditProgramController editor, WeekDay day, int minuteOfDay, int level)
            throws InterruptedException {
        // Adding opens a choice of levels as radio buttons labelled with the level's text, and OK
        // confirms the chosen level.
        longTapAndChoose(editor, day, minuteOfDay, R.string.option_add_switch_point);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RadioButton.class, editor.getString(level)).performClick();
        clickDialogButton(editor.getString(R.string.ok_label));
    }

    @Test
    public void aSwitchPointAddedByALongTapIsSavedAndOneDeletedIsGone() throws InterruptedException {
        EditProgramController editor = openTheEditorOnMonday();
        // Monday: comfort from 06:00, eco from 22:00.
        List<Integer> before = times(saved(), WeekDay.MONDAY);

        // 23:00 is 1380 minutes. The code waits for it to be saved, then checks the count to show
        // exactly one point was added.
        addSwitchPoint(editor, WeekDay.MONDAY, 23 * 60, R.string.temperature_level_comfort);
        assertTrue(waitFor(() -> times(saved(), WeekDay.MONDAY).contains(23 * 60)));
        assertEquals(before.size() + 1, times(saved(), WeekDay.MONDAY).size());

        // A comfort segment, above the eco level, can be edited: the one from 23:00 goes with its
        // point.
        longTapAndChoose(editor, WeekDay.MONDAY, 23 * 60 + 30, R.string.option_delete_switch_point);
        // Confirms the deletion. Monday must then equal the list read before the add: the same
        // minutes in the same order.
        clickDialogButton(editor.getString(R.string.label_yes));
        assertTrue(waitFor(() -> times(saved(), WeekDay.MONDAY).equals(before)));
    }

    @Test
    public void aSwitchPointBeyondTheDailyLimitIsRefusedWithAWarning() throws InterruptedException {
        EditProgramController editor = openTheEditorOnMonday();
        // The demo program allows six switch points a day. Levels alternate, as the program drops
        // a point that repeats the level before it: Monday's 22:00 eco goes with 12:00 eco.
        for (int hour = 8; hour <= 16; hour += 2) {
            // Adds points at 08:00, 10:00, 12:00, 14:00 and 16:00. Hours divisible by four (8, 12
            // and 16) get eco and the others comfort, so each level differs from the one before
            // it, starting after the 06:00 comfort point.
            int minute = hour * 60;
            addSwitchPoint(editor, WeekDay.MONDAY, minute, hour % 4 == 0 ? R.string.temperature_level_eco : R.string.temperature_level_comfort);
            assertTrue(waitFor(() -> times(saved(), WeekDay.MONDAY).contains(minute)));
        }
        // Monday now holds 06:00 plus the five added points, six in all, with 22:00 dropped. An
        // 18:00 point is one too many, so the daily-max text appears and the saved count stays at
        // six.
        addSwitchPoint(editor, WeekDay.MONDAY, 18 * 60, R.string.temperature_level_comfort);
        settle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                editor.getString(R.string.label_daily_max_reached)));
        assertEquals(6, times(saved(), WeekDay.MONDAY).size());
    }

    @Test
    public void theHandlesOfASelectedSegmentMoveItsStartAndEnd() throws InterruptedException {
        EditProgramController editor = openTheEditorOnMonday();
        DialSlider dial = dial(editor, WeekDay.MONDAY);
        // Monday's comfort segment, 06:00 to 22:00, is selected with a tap.
        touch(dial, MotionEvent.ACTION_DOWN, at(dial, 12 * 60));
        touch(dial, MotionEvent.ACTION_UP, at(dial, 12 * 60));
        settle();

        // Its start handle is dragged to 07:00, its end handle to 21:00.
        int[][] drags = {{6 * 60, 6 * 60 + 20, 7 * 60}, {22 * 60, 22 * 60 - 20, 21 * 60}};
        // Each drag presses on the handle's minute, moves through the three listed minutes
        // (handle, 20 minutes inward, target) and lifts at the target. For example, the start
        // handle goes 360, 380 and then 420.
        for (int[] drag : drags) {
            touch(dial, MotionEvent.ACTION_DOWN, at(dial, drag[0]));
            for (int minute : drag) {
                touch(dial, MotionEvent.ACTION_MOVE, at(dial, minute));
            }
            touch(dial, MotionEvent.ACTION_UP, at(dial, drag[2]));
        }
        // A tap inside the ring ends the selection and saves the day.
        touch(dial, MotionEvent.ACTION_DOWN, dial.center);
        // The down and up at the centre together make the tap inside the ring.
        touch(dial, MotionEvent.ACTION_UP, dial.center);
        // Only the two moved points remain for Monday: 420 and 1260 minutes.
        assertTrue(waitFor(() -> times(saved(), WeekDay.MONDAY).equals(List.of(7 * 60, 21 * 60))));
    }

    @Test
    public void aSwitchPointAddedOnTheDayPagedToIsSavedOnThatDay() throws InterruptedException {
        EditProgramController editor = openTheEditorOnMonday();
        // Monday's minutes before paging, used to show that an add on Tuesday leaves Monday
        // unchanged.
        List<Integer> monday = times(saved(), WeekDay.MONDAY);
        ((PagerNavigator) editor.findViewById(R.id.view_indicator_navigator)).nextButton.performClick();
        // settle lets the pager show Tuesday before the long tap is sent to Tuesday's dial.
        settle();

        addSwitchPoint(editor, WeekDay.TUESDAY, 23 * 60, R.string.temperature_level_comfort);
        assertTrue(waitFor(() -> times(saved(), WeekDay.TUESDAY).contains(23 * 60)));
        assertEquals(monday, times(saved(), WeekDay.MONDAY));
    }

    @Test
    public void aDayCopiedToAnotherDayInTheEditorIsSaved() throws InterruptedException {
        copyMondayToSundayAndSave(programs);
    }

    /** Copies Monday to Sunday in the editor and waits until the gateway holds the program saved. */
    static void copyMondayToSundayAndSave(ProgramController programs) throws InterruptedException {
        // The weekday action button opens a dialog of day check boxes labelled with WeekDayUtils'
        // translated names. Sunday's box is found by its ordinal, and OK copies Monday onto
        // Sunday.
        EditProgramController editor = openTheEditorOnMonday(programs);
        find(editor.getWindow().getDecorView(), Button.class, editor.getString(R.string.edit_weekday_action_button))
                .performClick();
        settle();
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(days, CheckBox.class, WeekDayUtils.getTranslatedWeekDays().get(WeekDay.SUNDAY.ordinal())).performClick();
        clickDialogButton(editor.getString(R.string.ok_label));

        // Reads the saved program once per poll, so both days are compared from the same snapshot.
        assertTrue(waitFor(() -> {
            SwitchProgram saved = saved(programs);
            return times(saved, WeekDay.SUNDAY).equals(times(saved, WeekDay.MONDAY));
        }));
    }

    /**
     * Keeps the program's point order, so equals also checks order; a day with no points gives an
     * empty list.
     */
    private static List<Integer> times(SwitchProgram program, WeekDay day) {
        List<Integer> times = new ArrayList<>();
        for (SwitchPoint point : program.getSwitchPoints()) {
            if (point.getDay() == day) {
                times.add(point.getTime());
            }
        }
        return times;
    }
}
