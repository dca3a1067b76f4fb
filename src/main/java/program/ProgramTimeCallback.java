package program;

import app.callbacks.ResultDispatcher;
import app.pager2.PagerPageChangeListener;

import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellView;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.login.LoginView;
import com.bosch.de.tt.heathub.mvc.program.ChangeProgramController;
import com.bosch.de.tt.heathub.mvc.program.ProgramController;

/**
 * A screen update run on the UI thread: 0 the fuel cell pages, 4 back to the login list after a
 * gateway was registered, 5 the gateway's time offset to every program page, and the page on screen
 * loaded, 6 the appliance list,
 * 7 the push switch back to its state before a failed change.
 */
public final class ProgramTimeCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ProgramTimeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((FuelCellView) target).refreshFragments();
                break;
            case 4:
                ((LoginController) ((LoginView) target).context).replaceFragmentToLogin();
                break;
            case 5: {
                ProgramController controller = (ProgramController) ((ResultDispatcher) target).target;
                for (ChangeProgramController page : controller.changeProgramControllers) {
                    page.setDeviceDateOffset(controller.timeOffset);
                }
                // The page on screen loads as a selected page does.
                new PagerPageChangeListener(controller, 2).onPageSelected(controller.viewPager.getCurrentItem());
                break;
            }
            case 6:
                ((AppliancesFragment) target).populateApplianceList();
                break;
            default:
                ((PushNotificationsFragment) target).revertSwitchState();
                break;
        }
    }
}
