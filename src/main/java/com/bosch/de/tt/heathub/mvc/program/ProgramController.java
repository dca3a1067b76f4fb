/*
 * Activity that pages through the current gateway's main circuits, with one
 * ChangeProgramController per circuit. Only the controller of the visible page notifies this
 * activity, and the page-change listener hands notification over on each swipe. A day tapped in a
 * week view starts EditProgramController with that circuit, the page's current program, the
 * weekday and the time offset. The header shows the visible page's program name.
 */
package com.bosch.de.tt.heathub.mvc.program;

import app.callbacks.ResultDispatcher;
import app.pager2.PagerPageChangeListener;

import weekview.WeekViewListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.controls.timeprogram.WeekView;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;

public class ProgramController extends EvlaZoController
        implements ChangeProgramController.ChangeProgramControllerListener, WeekViewListener {
    public static final int defaultIndex = 0;
    public ViewPager viewPager;
    public PagerController pagerController;
    /**
     * Page whose controller currently notifies; onPageSelected uses it to stop the previous page
     * before switching.
     */
    public int currentIndex = 0;
    public ArrayList<ChangeProgramController> changeProgramControllers;
    /**
     * Forwarded unchanged to the editor as the "time_offset" extra.
     */
    public long timeOffset;

    /**
     * Appends the program's display name when there is one, e.g. "Programs - <name>"; a null
     * program or an empty name leaves the plain title.
     */
    public final void updateHeader(SwitchProgram switchProgram) {
        String header = getString(R.string.programs);
        String address = null;
        if (switchProgram != null) {
            address = MapNamesUtils.getSwitchProgramDisplayName(this,
                    switchProgram.getSwitchProgramId());
        }
        if (address != null && !address.isEmpty()) {
            header += String.format(" - %s", address);
        }
        setHeader(header, R.drawable.main_menu_bar_icon_program);
    }

    /**
     * Position of the session's current circuit among the gateway's main circuits: 0 when there is
     * no gateway, and -1 from indexOf when the circuit is not in the list.
     */
    public static int getCurrentCircuitIndex(ProgramController controller) {
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService()
                .getCurrentGateway();
        Circuit circuit = ServiceFactory.getInstance().getSessionCacheService()
                .getCurrentCircuit();
        int index;
        if (gateway == null) {
            index = 0;
        } else {
            index = gateway.getMainCircuits().indexOf(circuit);
        }
        return index;
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.PROGRAM;
    }

    @Override
    public void inflateLayout() {
        getLayoutInflater()
                .inflate(R.layout.program_content, (ViewGroup) findViewById(R.id.headerList));

        pagerController = new com.bosch.de.tt.heathub.mvc.general.PagerController(this,
                getSupportFragmentManager());
        setHeader(getString(R.string.programs), R.drawable.main_menu_bar_icon_program);
        // Controllers are built in getMainCircuits order, so a pager position indexes both that
        // list and changeProgramControllers, which onDaySelected relies on.
        if (pagerController != null) {
            changeProgramControllers = new ArrayList<>();
            Gateway gateway = ServiceFactory.getInstance().getResourceManagerService()
                    .getCurrentGateway();
            for (Circuit circuit : gateway.getMainCircuits()) {
                ChangeProgramController controller = ChangeProgramController.newInstance(circuit);
                controller.setChangeProgramControllerListener(this);
                controller.setWeekViewListener(this);
                changeProgramControllers.add(controller);
            }
            pagerController.setControllers(changeProgramControllers);
        }

        PagerNavigator pagerNavigator = findViewById(R.id.pager_navigator);
        CirclePageIndicator pagerIndicator = findViewById(R.id.pager_indicator);
        viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(pagerController);
        pagerNavigator.setViewPager(viewPager);
        pagerIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, 2));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Hands notification from the previous page to the newly selected one and only
                // then records the new position, so the next swipe stops the right controller.
                ChangeProgramController lastProgramController = changeProgramControllers
                        .get(currentIndex);
                lastProgramController.stopNotifiyingListener();
                ChangeProgramController curProgramController = changeProgramControllers
                        .get(position);
                curProgramController.setChangeProgramControllerListener(ProgramController.this);
                curProgramController.startNotifyingListener();
                currentIndex = position;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without valid data the layout is never built and changeProgramControllers stays null,
        // which onPause checks for.
        if (!dataIsValid) {
            return;
        }
        inflateLayout();
    }

    @Override
    public void onDaySelected(WeekView view, int day) {
        // The same pager position selects both the circuit and its controller.
        int index = viewPager.getCurrentItem();
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService()
                .getCurrentGateway();

        Intent intent = new Intent(this, EditProgramController.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("circuit",
                (Serializable) gateway.getMainCircuits().get(index));
        intent.putExtra("switch_program",
                changeProgramControllers.get(index).getCurrentSwitchProgram());
        // The week view's day number is used as the WeekDay ordinal.
        intent.putExtra("current_week_day", WeekDay.values()[day]);
        intent.putExtra("time_offset", timeOffset);
        startActivity(intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onProgramChanged(ChangeProgramController owner, SwitchProgram program) {
        // Only the visible page's program changes update the header.
        if (owner.equals(changeProgramControllers.get(viewPager.getCurrentItem()))) {
            updateHeader(program);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (changeProgramControllers != null) {
            // Only the current page's controller is told to stop loading.
            changeProgramControllers.get(currentIndex).stopLoadingData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gateway date and time are requested again on every resume, and the result comes back
        // through the ResultDispatcher.
        ServiceFactory.getInstance().getResourceManagerService()
                .getDateTime(new ResultDispatcher(this, 10));
    }

}
