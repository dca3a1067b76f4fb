/*
 * Reacts to page selection on one of three owners chosen by action. For a pager navigator it dims
 * the edge buttons and shows the page title. For a home screen it sets the current circuit and
 * notifies each page controller of its selection state. For a program screen it stops the old
 * page's loading and loads the newly selected page. Scroll callbacks are ignored.
 */
package app.pager2;

import app.pager.PageChangeListener;

import android.view.KeyEvent;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.program.ChangeProgramController;
import com.bosch.de.tt.heathub.mvc.program.ProgramController;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.util.List;

public final class PagerPageChangeListener implements PageChangeListener {
    public final KeyEvent.Callback target;
    /**
     * Chosen once at construction and fixed; it must match the runtime type of target.
     */
    public final int action;

    public PagerPageChangeListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int state) {
        // state is the index of the selected page. The action decides what target is cast to:
        // 0 PagerNavigator, 1 HomeController, otherwise ProgramController; a mismatch throws
        // ClassCastException.
        switch (action) {
            case 0:
                final PagerNavigator navigator = (PagerNavigator) target;
                // The previous button is dimmed on page 0, the next button on the last page.
                navigator.previousButton.setAlpha(state == 0 ? 0.4F : 1.0F);
                navigator.nextButton.setAlpha(state == navigator.viewPager.getAdapter().getCount() - 1 ? 0.4F : 1.0F);
                navigator.titleView.setText(navigator.viewPager.getAdapter().getPageTitle(state));
                break;

            case 1:
                final HomeController homeCtrl = (HomeController) target;
                final int curItem = homeCtrl.viewPager.getCurrentItem();
                // The circuit is taken from the pager's current item, indexed into the gateway's
                // main circuits, so both lists share one order.
                final Circuit circuit = homeCtrl.gateway.getMainCircuits().get(curItem);
                ServiceFactory.getInstance().getSessionCacheService()
                        .setCurrentCircuit(circuit);


                homeCtrl.hideExtraDHWIcon();

                final List<HomePageController> pages = homeCtrl.pagerController.getControllers();

                // Only the controller at the selected index gets pageSelected; every other
                // controller gets pageUnselected.
                for (int i = 0; i < pages.size(); i++) {
                    if ((state == i)) {
                        pages.get(i).pageSelected();
                    } else {
                        pages.get(i).pageUnselected();
                    }
                }
                break;

            default:
                final ProgramController programCtrl = (ProgramController) target;

                // The controller at the previous currentIndex stops loading before the switch.
                final ChangeProgramController changeprogram = programCtrl.changeProgramControllers.get(programCtrl.currentIndex);
                changeprogram.stopLoadingData();

                final Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
                final int curItem2 = programCtrl.viewPager.getCurrentItem();
                final Circuit circuit2 = gateway.getMainCircuits().get(curItem2);
                ServiceFactory.getInstance().getSessionCacheService().setCurrentCircuit(circuit2);

                // The new controller receives the time offset before its header is shown and its
                // data is loaded.
                final ChangeProgramController changeprogramnew = programCtrl.changeProgramControllers.get(state);
                changeprogramnew.setDeviceDateOffset(programCtrl.timeOffset);

                programCtrl.updateHeader(changeprogramnew.getCurrentSwitchProgram());

                changeprogramnew.loadData();

                // Updated last, so the next selection stops this controller.
                programCtrl.currentIndex = state;
                break;
        }
    }
}
