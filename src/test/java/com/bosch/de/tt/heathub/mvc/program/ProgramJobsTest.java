package com.bosch.de.tt.heathub.mvc.program;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.clickDialogButton;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        programs = Robolectric.buildActivity(ProgramController.class, next).setup().get();
    }

    private ChangeProgramController firstPage() {
        return programs.changeProgramControllers.get(0);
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
        ViewGroup choices = findRadioGroup(ShadowDialog.getLatestDialog().getWindow().getDecorView());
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

    private static ViewGroup findRadioGroup(View view) {
        if (view instanceof android.widget.RadioGroup) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findRadioGroup(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
