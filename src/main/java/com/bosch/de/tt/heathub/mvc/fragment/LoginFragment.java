/*
 * Shows the login form: a gateway spinner, a password field, remember-me and login switches, and
 * links for registering and for a demo login. onAttach binds the host as the Login listener.
 * onCreateView wires each control to its listener class, asks the host to refresh the gateway
 * list, then preselects the gateway last logged in to. The spinner's adapter is created only in
 * setGatewaysData, which needs the spinner from onCreateView, so the host is expected to call it
 * during updateListDataLogin.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import app.dialog.LabelHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import app.listeners.GatewaySelectionListener;
import app.listeners.LoginCheckedListener;
import app.listeners.LoginClickListener;
import app.listeners.PasswordTextWatcher;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.login.LoginGatewayAdapter;
import com.bosch.de.tt.heathub.service.ServiceFactory;


import java.util.List;

/**
 * Fragment for login.
 */
public class LoginFragment extends Fragment {

    public interface Login {

        /**
         * Broadcast log-in action.
         *
         * @param gateway the gateway to log in to
         * @param reminderActivated rememberme key
         */
        void loginToRealGateway(Gateway gateway, boolean reminderActivated);

        /**
         * Start demo log-in.
         */
        void onDemoLogin();

        /**
         * Show the register component.
         */
        void newRegisterGateway();

        /**
         * Rereshes the local reference to the entries.
         */
        void updateListDataLogin();

        void updateGateway(Gateway gatewayToUpdate);
    }
    public Spinner gatewaySpinner;
    public LoginGatewayAdapter gatewayAdapter;

    public LabelHolder formValidator;
    public String actionLabel;

    public EditText passwordField;

    /**
     * Set in onAttach; onCreateView calls it, so attachment must happen first.
     */
    public Login listener;

    public Gateway selectedGateway;

    public boolean loginInProgress = false;


    /**
     * The cast fails for a host that does not implement Login, and the exception is rethrown with
     * the host named in the message.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface.
        try {
            // Keep the host as listener so we can send events to it
            listener = (Login) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement LoginRegisterInterface");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.fragment_login, container, false);

        Switch switchRememberMe = (Switch) fragment.findViewById(R.id.login_rememberMe);
        Switch switchLogin = (Switch) fragment.findViewById(R.id.switch_login);
        RelativeLayout login = (RelativeLayout) fragment.findViewById(R.id.login);
        RelativeLayout registerLink = (RelativeLayout) fragment.findViewById(R.id.register_link);
        RelativeLayout demoLoginLink = (RelativeLayout) fragment.findViewById(R.id.demo_login);
        passwordField = (EditText) fragment.findViewById(R.id.login_password);
        TextView labelMessage = (TextView) fragment.findViewById(R.id.text_view_login_label);

        formValidator = new LabelHolder(getActivity()
                .getApplicationContext(), labelMessage);
        actionLabel = getResources().getString(R.string.registration_not_successful);

        // disable by default
        login.setEnabled(false);

        gatewaySpinner = (Spinner) fragment.findViewById(R.id.spinner_gateways);

        switchLogin.setOnCheckedChangeListener(new LoginCheckedListener(this));
        // The login button starts disabled, just above, and is handed to this listener and to the
        // password watcher below.
        login.setOnClickListener(new LoginClickListener(0,
                this, switchRememberMe));
        registerLink.setOnClickListener(new LoginRegisterClickListener(this));
        demoLoginLink.setOnClickListener(new DemoLoginClickListener(this));
        gatewaySpinner.setOnItemSelectedListener(new GatewaySelectionListener(this, switchRememberMe));
        // The password watcher receives the login button, the only view here that starts disabled.
        passwordField.addTextChangedListener(new PasswordTextWatcher(this, login));

        // Must run before gatewayAdapter is used below, since only setGatewaysData assigns it.
        listener.updateListDataLogin();

        String lastLoggedInGatewayId = ServiceFactory.getInstance().getLocalStorageService().getLastLoggedInGatewayId();
        List<Gateway> allGateway = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

        // A null or empty stored id skips preselection.
        if (lastLoggedInGatewayId != null && !lastLoggedInGatewayId.isEmpty()) {
            // Takes the position of the first gateway whose id equals the stored id, for example 2
            // when it is the third; it stays -1 when none matches. The index comes from the
            // administration service's list, so this relies on the adapter showing the gateways in
            // that order.
            int selectedItemPosition = -1;
            for(int index =0;index < allGateway.size(); index++){
                if(allGateway.get(index).getGatewayId()!= null && allGateway.get(index).getGatewayId().equals(lastLoggedInGatewayId)){
                    selectedItemPosition = index;
                    break;
                }
            }
            gatewaySpinner.setSelection(selectedItemPosition);
            gatewayAdapter.notifyDataSetChanged();
        }
        // With exactly one gateway there is nothing to choose, so the spinner is locked; zero or
        // several gateways leave it enabled.
        if (gatewayAdapter.getCount() == 1) {
            gatewaySpinner.setEnabled(false);
        }
        return fragment;
    }

    /**
     * Help method to initialize and set the data for the {@link LoginFragment
     * gatewaySpinner}.
     *
     * @param gateways the gateways to show
     */
    public void setGatewaysData(List<Gateway> gateways) {
        // Each call builds a new adapter from the given list and replaces the spinner's adapter;
        // gatewaySpinner must already be set by onCreateView.
        gatewayAdapter = new LoginGatewayAdapter(getActivity(), (List<Gateway>) gateways);
        gatewayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gatewaySpinner.setAdapter(gatewayAdapter);

    }


}
