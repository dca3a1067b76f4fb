/*
 * Bundles several UI updates into one Runnable that is meant to be posted to the UI thread. kind
 * selects a branch, and target must be the type that branch casts it to, or run throws
 * ClassCastException. Kind 5 goes one step further: its target is a ResultDispatcher whose own
 * target is the program controller. Any kind not handled explicitly falls to the default branch.
 */
package program;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.ResultDispatcher;
import app.pager2.PagerPageChangeListener;

import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellController;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellView;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellViewPagerAdapter;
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
            case 0: {
                FuelCellView view = (FuelCellView) target;
                // The pages depend on the working mode, which the first values tell; the pager,
                // its indicator, arrows and page names are set up with them, and each page fills
                // itself once it is created. Later values refresh the pages.
                if (view.pagerAdapter == null) {
                    view.pagerAdapter = new FuelCellViewPagerAdapter(
                            ((FuelCellController) view.context).getSupportFragmentManager(), view.model.getWorkingMode());
                    view.pageCount = view.pagerAdapter.getCount();
                    view.viewPager.setAdapter(view.pagerAdapter);
                    // The indicator is bound to the pager only after the adapter is set on it.
                    view.pageIndicator.setViewPager(view.viewPager);
                    view.leftArrow.setOnClickListener(view);
                    view.rightArrow.setOnClickListener(view);
                    // Every later page change renames the screen after the new position. The call
                    // with 0 below names the first page, which is shown without a page-selected
                    // event.
                    view.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            FuelCellView.updateScreenName(view, position);
                        }
                    });
                    FuelCellView.updateScreenName(view, 0);
                    // The break skips the refresh on the first values, because the pages were only
                    // just attached and fill themselves.
                    break;
                }
                // Until the pager has laid out its first pages, they fill themselves when created.
                if (view.viewPager.getChildCount() > 0) {
                    view.refreshFragments();
                }
                break;
            }
            case 4:
                ((LoginController) ((LoginView) target).context).replaceFragmentToLogin();
                break;
            case 5: {
                // The program controller is reached through the dispatcher's target field, not
                // through target itself.
                ProgramController controller = (ProgramController) ((ResultDispatcher) target).target;
                // Every page gets the same offset, including pages that are not on screen, so they
                // already hold it when they are selected later.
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
            // Any kind other than 0, 4, 5 and 6 lands here, so target must then be a
            // PushNotificationsFragment.
            default:
                ((PushNotificationsFragment) target).revertSwitchState();
                break;
        }
    }
}
