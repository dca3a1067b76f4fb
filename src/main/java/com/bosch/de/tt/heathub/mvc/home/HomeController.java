package com.bosch.de.tt.heathub.mvc.home;

import app.pager2.PagerPageChangeListener;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen controller for supporting the multi-circuit flow.
 */
public class HomeController extends EvlaZoController implements HomePageController.HomePageControllerListener {

    public ArrayList homePageControllers;

    public PagerController pagerController;

    public ViewPager viewPager;

    public Gateway gateway;

    /**
     * Configure main bottom navigation bar type.
     *
     * @return the main button type
     */
    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HOME;
    }

    /**
     * Called when a circuit has updated his extra DHW status.
     * Update the extra DHW action bar button visibility and state.
     *
     * @param pageController the calling home page controller
     * @param extraDHW       the current {@link ExtraDHW}
     */
    @Override
    public void homePageControllerExtraDHWUpdated(HomePageController pageController, ExtraDHW extraDHW) {
        // A null ExtraDHW means the page has nothing to show, so the icon is hidden whichever page
        // reported it.
        if (extraDHW == null) {
            hideExtraDHWIcon();
            return;
        }
        PagerController pagerController = this.pagerController;
        // Update the extra DHW action bar item
        if (pagerController.getControllers().get(viewPager.getCurrentItem()) == pageController) {
            showExtraDHWIcon();
            setExtraDHWEnabled(extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);
        } else {
            hideExtraDHWIcon();
        }
    }

    /**
     * Inflate the main content layout and sets the title of this screen.
     */
    @Override
    public void inflateLayout() {
        getLayoutInflater().inflate(R.layout.activity_home, (ViewGroup) findViewById(R.id.evlazo_content));
        setHeader(getString(R.string.home_title), R.drawable.ic_home);
        showHomeChangingIcon();
    }

    /**
     * Handles the action bar click events.
     *
     * @param action the clicked {@link ActionBarFragment.ActionBarAction}
     */
    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        switch (action) {
            case ALTERNATIVE_HOME_PRESSED:
                // The choice of home screen is saved before navigating, so it outlasts this
                // screen.
                ServiceFactory.getInstance().getLocalStorageService().setHomeScreenType(HomeScreenType.HOME_SCREEN_ALTERNATIVE);
                createIntent(AlternativeHomeController.class);
                break;
            case EXTRA_DHW:
                List controllers = this.pagerController.getControllers();
                // The cast holds because onResume fills the list only with HomePageController
                // instances.
                HomePageController controller = (HomePageController) controllers.get(viewPager.getCurrentItem());
                controller.extraDHWActionBarButtonPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout if the data is valid.
     *
     * @param bundle {@link Bundle} if the activity is re-initialised
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the inherited data check failed, the layout is never inflated.
        if (!dataIsValid) {
            return;
        }
        inflateLayout();
    }

    /**
     * Sets up the view pager adapter and listens for its changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Everything below is rebuilt on each resume: new page controllers, a new adapter and new
        // listeners.
        gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        viewPager = (ViewPager) findViewById(R.id.home_view_pager);
        List<Circuit> mainCircuits = gateway.getMainCircuits();
        if (mainCircuits.isEmpty()) {
            LoginUtils.redirectToAppInitialPoint(this);
        }
        // One page per main circuit, in the same order as getMainCircuits. This is what lets the
        // indexOf result below double as a page position.
        homePageControllers = new ArrayList(mainCircuits.size());
        for (Circuit circuit : mainCircuits) {
            HomePageController controller = HomePageController.newInstance(circuit);
            controller.setListener(this);
            homePageControllers.add(controller);
        }
        PagerController adapter = new PagerController(this, getSupportFragmentManager());
        adapter.setControllers(homePageControllers);
        pagerController = adapter;
        viewPager.setAdapter(adapter);

        Circuit currentCircuit = ServiceFactory.getInstance().getSessionCacheService().getCurrentCircuit();
        // indexOf gives -1 when the cached circuit is not among the main circuits.
        int selectedPage = gateway.getMainCircuits().indexOf(currentCircuit);
        viewPager.setCurrentItem(selectedPage);
        // The range check keeps a -1 or out-of-range index from reaching the list. The initial
        // page is marked selected directly here rather than through the page-change listener added
        // below.
        if (!homePageControllers.isEmpty() && selectedPage >= 0 && selectedPage < homePageControllers.size()) {
            ((HomePageController) homePageControllers.get(selectedPage)).pageSelected();
        }
        PagerNavigator pagerNavigator = (PagerNavigator) findViewById(R.id.home_pager_navigator);
        pagerNavigator.setViewPager(viewPager);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.home_page_indicator);
        pageIndicator.setViewPager(viewPager);
        PagerPageChangeListener fragmentPagerOnPageChangeListener = new PagerPageChangeListener(this, 1);
        viewPager.addOnPageChangeListener(fragmentPagerOnPageChangeListener);
    }
}
