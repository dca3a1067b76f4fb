/*
 * Activity that drives login and gateway registration. It swaps between a login fragment and a
 * registration fragment, records which one is showing in typeFragment, and starts connection
 * checks through LoginModel. onCreate must build the view and model first, because the handlers
 * cast evlaZoView and evlaZoModel to LoginView and LoginModel. LoginView later reads typeFragment
 * to decide whether a finished connection goes on to the system screen or only saves a newly
 * registered gateway. When the administration service has no stored gateway, registration is shown
 * at start.
 */
package com.bosch.de.tt.heathub.mvc.login;

import dialog.ShowDialogRunnable;

import app.validation.ValidationUtils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import listeners.DialogClickListener;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.heathub.mvc.fragment.LoginFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.info.BackPressHandler;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.EvlaZoFieldUtils;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.de.tt.heathub.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import demo.DemoLoginCallback;

import gateways.GatewayConnectionCallback;

import ui.DialogUtils;

public class LoginController extends EvlaZoController implements GatewayRegistration.GatewayRegistrationInterface, LoginFragment.Login {

    /**
     * Fragment tags. These are also the only values typeFragment takes, and LoginView switches on
     * them.
     */
    public static final String LOGIN_NEW_REGISTER = "LOGIN_NEW_REGISTER_FRAGMENT";
    public static final String LOGIN_FRAGMENT_TAG = "LOGIN_FRAGMENT";
    /**
     * Bounds for personal password length, from 4 to 16 characters.
     */
    public static final int MAX_PASSWORD_LENGTH = 16;
    public static final int MIN_PASSWORD_LENGTH = 4;
    /**
     * Set when onCreate finds no stored gateway, so registration opened before any login was
     * possible.
     */
    public boolean registerFirst = false;
    public final UserStatisticService userStatisticService;
    /**
     * Tag of the fragment last placed by showNewRegisterFragment or replaceFragmentToLogin. It is
     * null only until inflateLayout runs during onCreate.
     */
    public String typeFragment;
    public Gateway gateway;
    /**
     * Application resources, assigned in onCreate and used for the dialog and toast texts during
     * registration.
     */
    public Resources resources;

    public LoginController() {
        userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    }

    // registering new Gateway
    @Override
    public void addNewlyRegisteredGateway(Gateway gateway) {
        this.gateway = gateway;
        ValidationUtils.hideKeyboard(this);
        ((LoginView) evlaZoView).refreshLoadingState(true);

        String gatewayId = gateway.getGatewayId();
        String blName = gateway.getPersonalLoginName();

        // There are three outcomes. An already stored gateway id shows a dialog, and a personal
        // login name that is already assigned shows a toast. Otherwise the model validates
        // credentials with its current local-connection flag. The loading indicator is switched
        // off in both rejecting branches, since no connection callback will follow to clear it.
        if (EvlaZoFieldUtils.isGatewayAlreadyRegistered(getApplicationContext(), gatewayId)) {
            ((LoginView) evlaZoView).refreshLoadingState(false);
            // The dialog text is the localized message with the gateway id appended directly, with
            // no separator.
            String gatewayNameExtension = resources.getString(R.string.gateway_already_registered) + gatewayId;
            DialogUtils.showDialog(new DialogClickListener(this, 2), this, gatewayNameExtension, true);
        } else if (EvlaZoFieldUtils.isGatewayNameAlreadyAssign(blName)) {
            ((LoginView) evlaZoView).refreshLoadingState(false);
            Context context = getApplicationContext();
            String errorText = resources.getString(R.string.gateway_not_found);
            Toast.makeText(context, errorText, Toast.LENGTH_SHORT)
                    .show();
        } else {
            ((LoginModel) evlaZoModel).createConnection(getApplicationContext(), gateway,
                    new GatewayConnectionCallback(this));
        }
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    public String getTypeFragment() {
        return this.typeFragment;
    }

    /**
     * Soft input switches to adjust-resize here, while the login screen uses adjust-pan. The back
     * button is shown, unlike on the login fragment, and typeFragment is updated last so LoginView
     * takes the registration path.
     */
    public final void showNewRegisterFragment() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, new GatewayRegistration(), LOGIN_NEW_REGISTER);
        transaction.commit();
        showBackButton(true);
        String header = getString(R.string.register_gateway_title);
        setHeader(header, R.drawable.header_login);
        typeFragment = LOGIN_NEW_REGISTER;
    }

    @Override
    public void inflateLayout() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into the coordinator layout, and then the login fragment is
        // placed, which also sets typeFragment.
        layoutInflater.inflate(R.layout.activity_login, (ViewGroup) findViewById(R.id.coordinatorLayout));
        replaceFragmentToLogin();
    }

    /**
     * Reached from LoginView.refresh while the login fragment is showing. The message repository
     * is set up for this gateway and connection mode before the system screen is started.
     */
    public void loginToGateWay(Gateway gateway, boolean useLocalConnection) {
        this.gateway = gateway;
        // initialize the message repository
        LoginUtils.initializeMessageRepository(getApplicationContext(), gateway,
                useLocalConnection);
        createIntent(SystemController.class);
    }

    @Override
    public void loginToRealGateway(Gateway gateway, boolean useLocalConnection) {
        // Without a network connection, only a dialog is shown and nothing is saved. With a
        // connection, the gateway is saved and recorded as last logged in before its credentials
        // are validated, so it is stored even if validation then fails.
        boolean isConnected = NetworkUtils.isConnected(this);
        if (isConnected) {
            ((LoginView) evlaZoView).refreshLoadingState(true);
            updateGateway(gateway);
            this.gateway = gateway;

            ((LoginModel) evlaZoModel).createConnection(getApplicationContext(), gateway,
                    useLocalConnection,
                    new GatewayConnectionCallback(this));
        } else {
            String text = getString(R.string.no_connection_message);
            DialogUtils.showDialog(null, this, text, false);
        }
    }

    // register a new gate

    @Override
    public void newRegisterGateway() {
        showNewRegisterFragment();
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        // Only the back action is handled. It goes through the dispatcher so that the
        // BackPressHandler registered in onCreate receives it.
        if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getApplicationContext().getResources();
        //Create the view and model instances
        evlaZoView = new LoginView(this);
        evlaZoModel = new LoginModel();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        hideMainBtn();

        //listen to the model changes
        addEvlaZoModelListener();

        // inflateLayout places the login fragment first. When no gateway is stored, the lines
        // below immediately replace it with the registration fragment.
        inflateLayout();

        List<Gateway> gatewayList = ServiceFactory.getInstance()
                .getAdministrationService().getAllGateway();

        if (gatewayList.isEmpty()) {
            registerFirst = true;
            showNewRegisterFragment();
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 2));
    }

    @Override
    public void onDemoLogin() {
        // With exactly one demo dump, login starts at once with that file. Otherwise, including
        // when there are no dumps, a selection dialog lists the display names and its callback is
        // given the file name list.
        List<String> filesNames = LoginUtils.readCompleteDumpAssetsNames(this);
        List<String> displayNames = LoginUtils.dumpDisplayNames(this, filesNames);
        ArrayList<String> displayNameList = new ArrayList<>(displayNames);

        if (displayNameList.size() == 1) {
            LoginUtils.performDemoLoginOperation(this, filesNames.get(0));
        } else {
            String title = getString(R.string.demo_select_title);
            ArrayList<String> dumpItems = DialogUtils.toItemList(displayNameList);
            DemoLoginCallback demoLoginListener = new DemoLoginCallback(this, filesNames, 1);

            this.runOnUiThread(new ShowDialogRunnable(
                    title,
                    dumpItems,
                    demoLoginListener,
                    this,
                    2
            ));
        }
    }

    public void replaceFragmentToLogin() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, new LoginFragment(), LOGIN_FRAGMENT_TAG);
        transaction.commit();
        showBackButton(false);
        String header = getString(R.string.login_title);
        setHeader(header, R.drawable.header_login);
        typeFragment = LOGIN_FRAGMENT_TAG;
    }

    @Override
    public void showBackButton() {
        // TODO calls showBackButton only passing "true", why?!
        showBackButton(true);
    }

    // Title Step 1/2 Registration

    @Override
    public void showingStepOne() {
        // Prefixes the header with the step counter, giving 1/2 followed by the registration
        // title.
        String stepOne = "1/2 ";
        String text = stepOne + getString(R.string.register_gateway_title);

        setHeader(text, R.drawable.header_login);
    }

    // Title Step 2/2 Registration

    @Override
    public void showingStepTwo() {
        String stepTwo = "2/2 ";
        String text = stepTwo + getString(R.string.register_gateway_personal_password);

        setHeader(text, R.drawable.header_login);
    }

    /**
     * Persists the gateway and records its id as the last logged-in gateway. LoginView also calls
     * this when a registration connection completes.
     */
    @Override
    public void updateGateway(Gateway gateway) {
        ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
        ServiceFactory.getInstance().getLocalStorageService()
                .setLastLoggedInGatewayId(gateway.getGatewayId());
    }

    // Fetch all of the gates

    @Override
    public void updateListDataLogin() {
        // Reports the stored gateway count to the statistics service, then hands the list to the
        // login fragment only if one is found under its tag.
        List<Gateway> gatewaysData =
                ServiceFactory.getInstance().getAdministrationService().getAllGateway();
        userStatisticService.sendNumberOfPairedGateways(gatewaysData.size());

        LoginFragment loginFragment =
                (LoginFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG);
        if (loginFragment != null) {
            loginFragment.setGatewaysData(gatewaysData);
        }
    }
}
