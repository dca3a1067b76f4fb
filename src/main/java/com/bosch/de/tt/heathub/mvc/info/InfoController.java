/*
 * Activity for the info area. It holds a root list of entries and a fragment container for each
 * detail screen, and only one of the two is in front at a time. onCreate builds the InfoView and
 * InfoModel, hooks up the model listener, inflates the layout and has the model build its list,
 * then wires item clicks and back presses. A click resolves the row to an InfoScreenType through
 * the model's list and calls showScreen, which swaps the matching fragment into the container.
 * currentScreen is shared state: infoFragmentCreated and serviceMessageFragmentCreated read it to
 * decide what to load or redraw once a fragment exists.
 */
package com.bosch.de.tt.heathub.mvc.info;

import app.wrap.TaggedDelegate;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ImprintController;
import com.bosch.de.tt.heathub.mvc.fragment.InfoFragment;
import com.bosch.de.tt.heathub.mvc.fragment.LegalDetailsFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.SystemInfoFragment;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import java.util.List;

public class InfoController extends EvlaZoController implements InfoFragment.InfoFragmentListener, ServiceMessageFragment.ServiceMessageListener {

    public static final int DEFAULT_SCREEN_FLAG = 0;
    public final UserStatisticService userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    /**
     * Starts at ROOT. handleItemClick sets it before calling showScreen, and showScreen itself
     * never changes it.
     */
    public InfoScreenType currentScreen = InfoScreenType.ROOT;
    public RelativeLayout fragmentContainer;
    public ListView listView;
    public ServiceMessageFragment serviceMessageFragment;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.INFO;
    }

    public final void showScreen(final InfoScreenType screenType) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showBackButton(true);   // Enable the Back button on Action bar
        ((InfoModel) evlaZoModel).isSystemInfoScreen = false;
        switch (screenType) {
            case ROOT:
                // The root list comes to the front and the container is hidden. The back button,
                // enabled above, is switched off again for the root.
                fragmentContainer.setVisibility(View.INVISIBLE);
                listView.bringToFront();
                listView.setVisibility(View.VISIBLE);
                setHeader(getString(R.string.label_info_header), R.drawable.info_sm);
                showBackButton(false); // Disable the back button.
                hideLoading();
                // Return here so the code at the end, which brings the fragment container to the front, is skipped.
                return;
            case APPLIANCE_INFO:
                setHeader(getString(R.string.header_appliance_info), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new InfoFragment(), InfoScreenType.APPLIANCE_INFO.toString());
                fragmentTransaction.commit();
                // The loading indicator stays on until InfoView.refreshScreen clears it with
                // refreshLoadingState(false).
                showLoading();
                break;
            case SYSTEM_INFO:
                setHeader(getString(R.string.header_system_info), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new SystemInfoFragment(), InfoScreenType.SYSTEM_INFO.toString());
                fragmentTransaction.commit();
                // A statistics event is sent on every visit to this screen.
                userStatisticService.sendEvent("System_Info_Displayed");
                break;
            case SERVICE_MESSAGES:
                setHeader(getString(R.string.header_service_messages), R.drawable.info_sm);
                serviceMessageFragment = new ServiceMessageFragment();
                fragmentTransaction.replace(R.id.fragment_container, serviceMessageFragment, InfoScreenType.SERVICE_MESSAGES.toString());
                fragmentTransaction.commit();
                showLoading();
                final List<ServiceMessage> msgList = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getServiceMessages();
                // The first stored message is shown at once, but only when the list is non-null
                // and non-empty and the system bus is CAN.
                if ((msgList != null) && (!msgList.isEmpty()) && ((ServiceFactory.getInstance().getResourceManagerService().systemBusType() == BusType.BUS_TYPE_CAN))) {
                    serviceMessageFragment.displayInfoServiceMessage(msgList.get(0));
                }
                break;
            case IMPRINT:
                setHeader(getString(R.string.header_imprint), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new ImprintController(), InfoScreenType.IMPRINT.toString());
                fragmentTransaction.commit();
                break;
            case LEGAL_INFO:
                setHeader(getString(R.string.header_legal_info), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new LegalDetailsFragment(), InfoScreenType.LEGAL_INFO.toString());
                fragmentTransaction.commit();
                break;
            case GENERAL_TERMS_CONDITIONS:
                setHeader(getString(R.string.header_terms_of_use), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new TermsOfUseController(), InfoScreenType.GENERAL_TERMS_CONDITIONS.toString());
                fragmentTransaction.commit();
                break;
            case INFO_COUNTRY:
                setHeader(getString(R.string.header_terms_of_use), R.drawable.info_sm);
                fragmentTransaction.replace(R.id.fragment_container, new CountrySelectorController(), InfoScreenType.INFO_COUNTRY.toString());
                fragmentTransaction.commit();
                break;
            case INFO_PRIVACY_POLICY:
                setHeader(getString(R.string.label_privacy_policy), R.drawable.info_tiles);
                fragmentTransaction.replace(R.id.fragment_container, new PrivacyPolicyController(), InfoScreenType.INFO_PRIVACY_POLICY.toString());
                fragmentTransaction.commit();
                break;
            // HEADER and any other type land here. No fragment is replaced, yet the code below
            // still hides the list and brings the container forward.
            default:
                break;
        }
        // Runs the committed transaction now, so the new fragment is attached before the container
        // is made visible.
        getSupportFragmentManager().executePendingTransactions();
        listView.setVisibility(View.INVISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
        fragmentContainer.bringToFront();
    }

    @Override
    public void inflateLayout() {
        final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // activity_info supplies the list view and fragment container that onCreate looks up, so
        // this must run before those lookups.
        mInflater.inflate(R.layout.activity_info, (ViewGroup) findViewById(R.id.view_container));
    }

    @Override
    public void infoFragmentCreated() {
        // Appliance data is fetched only when a model exists and the appliance screen is the one
        // open.
        if ((evlaZoModel != null) && (currentScreen == InfoScreenType.APPLIANCE_INFO)) {
            ((InfoModel) evlaZoModel).fetchApplianceInfo();
        }
    }

    @Override
    public void onActionBarAction(final ActionBarFragment.ActionBarAction toAction) {
        if (toAction.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            // Routes the action-bar back arrow through the same dispatcher as the system back key,
            // so the callback registered in onCreate handles both.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataIsValid is inherited. When it is false, no view, model or list is built and the
        // fields used later stay null.
        if (dataIsValid) {
            evlaZoView = new InfoView(this);
            evlaZoModel = new InfoModel(this);
            // The listener must be set before setupInfoList, which notifies it at its end.
            setModelListener();
            inflateLayout();
            setHeader(getString(R.string.header_info_screen), R.drawable.info_sm);
            ((InfoModel) evlaZoModel).setupInfoList();

            fragmentContainer = findViewById(R.id.fragment_container);
            listView = findViewById(R.id.info_screen_list_view);
            listView.setOnItemClickListener(new ItemClickHandler(this, 0));
            // The callback is tied to this activity's lifecycle, so it is removed when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));
        }
    }

    @Override
    public void serviceMessageFragmentCreated() {
        // Pushes data to the open screen's fragment once the service message fragment reports it
        // has been created.
        if (evlaZoView != null) {
            ((InfoView) evlaZoView).refreshScreen(currentScreen);
        }
    }

    public void setModelListener() {
        // A model notification redraws the root list on the root screen and the open item's screen
        // otherwise; 403 and 404 errors are shown.
        evlaZoModel.setEvlaZoModelListener(new TaggedDelegate(this, 0));
    }

    @Override
    public void storeServiceMessage(final ServiceMessage item) {
        final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        final Gateway gateway = resourceManagerService.getCurrentGateway();
        resourceManagerService.addOrUpdateServiceMessage(item, gateway);
        // The counter is recomputed from the gateway's unread messages after the update, so it
        // includes the message just stored.
        setServiceMessagesCounter(gateway.unreadServiceMessages().size());
    }

    /**
     * Shows the screen of the clicked row. The row is matched by equality against the model's
     * list; if nothing matches, currentScreen keeps its previous value and that screen is shown
     * again.
     */
    public static void handleItemClick(final InfoController controller, final AdapterView<?> parent, final int position) {
        for (final InfoScreenItemType item : ((InfoModel) controller.evlaZoModel).getInfoList()) {
            if (item.getItem().equals((ListItem) parent.getAdapter().getItem(position))) {
                controller.currentScreen = item.getScreenType();
                break;
            }
        }
        // A header row, if its click arrives here, matches its HEADER entry; showScreen then takes
        // the default branch and replaces no fragment.
        controller.showScreen(controller.currentScreen);
    }
}
