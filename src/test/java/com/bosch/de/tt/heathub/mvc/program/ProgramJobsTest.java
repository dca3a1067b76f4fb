package com.bosch.de.tt.heathub.mvc.program;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.find;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;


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

    private ProgramController programs;
    private ResourceManagerService resources;

    @Before
    public void openThePrograms() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome().get();
        resources = ServiceFactory.getInstance().getResourceManagerService();
        home.findViewById(R.id.mainBtn1).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ProgramController.class.getName(), next.getComponent().getClassName());
        programs = DemoLoginTest.openScreen(ProgramController.class, next);
    }

    private ChangeProgramController firstPage() {
        return programs.changeProgramControllers.get(0);
    }

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void theActiveProgramIsShownForTheWeekAndAnotherOneCanBeMadeActive() throws InterruptedException {
        assertTrue(waitFor(() -> firstPage().getCurrentSwitchProgram() != null));
        WeekView week = firstPage().getView().findViewById(R.id.change_program_week_view);
        // The ruler and one row per day.
        assertEquals(8, week.getChildCount());
        String active = firstPage().getCurrentSwitchProgram().getSwitchProgramId();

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
        assertTrue(waitFor(() -> !active.equals(firstPage().getCurrentSwitchProgram().getSwitchProgramId())));
        SwitchProgram written = DemoServicesTest.<SwitchProgram>ask(
                callback -> resources.getActiveSwitchProgram(circuit, callback)).value;
        assertEquals(firstPage().getCurrentSwitchProgram().getSwitchProgramId(), written.getSwitchProgramId());
    }

    @Test
    public void aDayCopiedToAnotherDayInTheEditorIsSaved() throws InterruptedException {
        assertTrue(waitFor(() -> firstPage().getCurrentSwitchProgram() != null));
        WeekView week = firstPage().getView().findViewById(R.id.change_program_week_view);
        week.getChildAt(1 + WeekDay.MONDAY.ordinal()).performClick();
        Intent next = Shadows.shadowOf(programs).getNextStartedActivity();
        assertEquals(EditProgramController.class.getName(), next.getComponent().getClassName());
        EditProgramController editor = DemoLoginTest.openScreen(EditProgramController.class, next);
        settle();

        find(editor.getWindow().getDecorView(), Button.class, editor.getString(R.string.edit_weekday_action_button))
                .performClick();
        settle();
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(days, CheckBox.class, WeekDayUtils.getTranslatedWeekDays().get(WeekDay.SUNDAY.ordinal())).performClick();
        clickDialogButton(editor.getString(R.string.ok_label));

        Circuit circuit = firstPage().circuit;
        assertTrue(waitFor(() -> {
            try {
                SwitchProgram saved = DemoServicesTest.<SwitchProgram>ask(
                        callback -> resources.getActiveSwitchProgram(circuit, callback)).value;
                return times(saved, WeekDay.SUNDAY).equals(times(saved, WeekDay.MONDAY));
            } catch (InterruptedException e) {
                return false;
            }
        }));
    }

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
