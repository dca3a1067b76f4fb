/*
 * Lists the gateways from the administration service, opens a form for editing one gateway's name
 * and personal password, and shows a message when there are none. The hosting activity must
 * implement AppliancesFragmentListener; onAttach stores it, and the fragment reports edits through
 * it. The item-click, remove and focus listeners receive this fragment and work through its public
 * fields, such as selectedGateway and the form fields. showScreen is the one method that records
 * currentScreen and sets which of the list, detail and empty-message areas is visible.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import app.dialog.LabelHolder;
import app.listeners.AppliancesFocusListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.FormValidationTextWatcher.FormValidationType;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.FieldValidatorUtils;
import com.bosch.de.tt.heathub.util.listutil.ListAdapter;
import com.bosch.de.tt.heathub.util.listutil.ListBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppliancesFragment extends Fragment {

    /**
     * Sets the views for the appliance fragment.
     */
    public enum ApplianceScreen {
        APPLIANCES_LIST,
        APPLIANCE_DETAIL,
        NO_APPLIANCES_MESSAGE
    }

    /**
     * Callbacks the hosting activity provides: saveChanges calls the two setters, and onCreateView
     * calls updateListGateways once its views are bound.
     */
    public interface AppliancesFragmentListener {
        void setPasswordForGateway(Gateway gateway, String password);

        void setPersonalUsernameForGateway(Gateway gateway, String username);

        void removeGateway(Gateway gateway);

        void updateListGateways();
    }

    public ListAdapter applianceAdapter;

    public ApplianceScreen currentScreen;

    public ListView applianceListView;
    public EditText gatewayNameField;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public LabelHolder formErrorHandler;
    public RelativeLayout applianceListLayout;
    public LinearLayout applianceDetailLayout;
    public ScrollView applianceDetailScroll;
    public TextView emptyMessageView;
    /**
     * Replaced on every buildGatewayItems call; its order matches the rows built from it, so row i
     * is gateways.get(i).
     */
    public List gateways;
    /**
     * The gateway being edited; validateInput and saveChanges dereference it, so it must be set
     * before the form is saved.
     */
    public Gateway selectedGateway;

    /**
     * Kept across onCreateView calls so the same view can be detached and returned again, or
     * reused if inflation fails.
     */
    public View rootView;

    public AppliancesFragmentListener listener;

    /**
     * Get current appliance screen.
     * 
     * @return current screen
     */
    public ApplianceScreen getApplianceScreen() {
        return currentScreen;
    }

    /**
     * Validates the input from edit gateway screen and displays error messages if needed.
     * 
     * @return true if all input is ok, false otherwise
     */
    public final boolean validateInput() {
        // The name is always checked, but the password checks run only when the new or confirm
        // field has text; for example, a valid name with both fields empty returns true without
        // looking at the old password.
        boolean isValid = FieldValidatorUtils.validateGatewayName(getActivity(), formErrorHandler, gatewayNameField);

        if (isValid && (!newPasswordField.getText().toString().isEmpty() || !confirmPasswordField.getText().toString().isEmpty())) {
            // The old password must match the gateway's stored personal password before the new
            // pair is compared; a failure here skips the new/confirm check.
            isValid = FieldValidatorUtils.validateOldPassword(getActivity(), formErrorHandler, oldPasswordField, selectedGateway.getPersonalPassword());
            if (isValid) {
                isValid = FieldValidatorUtils.validateNewPassword(getActivity(), formErrorHandler, newPasswordField, confirmPasswordField);
            }
        }

        return isValid;
    }

    /**
     * Saves the edited gateway once the form is valid: a changed name, and a new personal password
     * when one is entered.
     */
    public final void saveChanges() {
        // Returns without calling the listener; the validators have already reported the problem
        // through formErrorHandler.
        if (!validateInput()) {
            return;
        }
        String name = gatewayNameField.getText().toString();
        // Compared with the personal login name, the same value shown as row text, so an unchanged
        // name makes no callback.
        if (!name.equals(selectedGateway.getPersonalLoginName())) {
            listener.setPersonalUsernameForGateway(selectedGateway, name);
        }
        String newPassword = newPasswordField.getText().toString();
        // An empty new password keeps the current one; validateInput has already matched the old
        // password whenever the new or confirm field had text.
        if (!newPassword.isEmpty()) {
            listener.setPasswordForGateway(selectedGateway, newPassword);
        }
    }

    /**
     * Fetches all gateways again on each call and builds one arrow row per gateway, labelled with
     * its personal login name, in the same order as gateways.
     */
    public final ArrayList buildGatewayItems() {
        ArrayList items = new ArrayList();

        gateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway();
        for (Iterator iterator = gateways.iterator(); iterator.hasNext();) {
            Gateway gateway = (Gateway) iterator.next();
            items.add(new ListBuilder().withArrow().withText(gateway.getPersonalLoginName()).build());
        }

        return items;
    }

    public final void showScreen(final ApplianceScreen screen) {
        // Set first so getApplianceScreen reports the new screen; a null screen throws
        // NullPointerException at the switch.
        currentScreen = screen;
        switch (currentScreen) {
            case APPLIANCES_LIST:
                applianceListLayout.setVisibility(View.VISIBLE);
                applianceDetailScroll.setVisibility(View.INVISIBLE);
                applianceDetailLayout.setVisibility(View.INVISIBLE);
                emptyMessageView.setVisibility(View.INVISIBLE);
                break;
            // The detail scroll and detail layout are always shown or hidden together.
            case APPLIANCE_DETAIL:
                applianceListLayout.setVisibility(View.INVISIBLE);
                applianceDetailScroll.setVisibility(View.VISIBLE);
                applianceDetailLayout.setVisibility(View.VISIBLE);
                emptyMessageView.setVisibility(View.INVISIBLE);
                break;
            case NO_APPLIANCES_MESSAGE:
                applianceListLayout.setVisibility(View.INVISIBLE);
                applianceDetailScroll.setVisibility(View.INVISIBLE);
                applianceDetailLayout.setVisibility(View.INVISIBLE);
                emptyMessageView.setVisibility(View.VISIBLE);
                break;
            // No current constant reaches this branch; it repeats the list layout.
            default:
                applianceListLayout.setVisibility(View.VISIBLE);
                applianceDetailScroll.setVisibility(View.INVISIBLE);
                applianceDetailLayout.setVisibility(View.INVISIBLE);
                emptyMessageView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Called when the fragment is associated with its activity.
     * 
     * @param activity
     *            the activity to which the fragment will be attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is thrown again with a message naming the activity.
            listener = (AppliancesFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AppliancesFragmentListener");
        }
    }

    /**
     * Reloads the gateway list and shows either the list or the message that there are no appliances.
     */
    public void onBackPressed() {
        // Reuses the adapter built by populateApplianceList, so that method must have run first;
        // the list is reloaded, so a removed gateway disappears and an empty result shows the
        // message.
        applianceAdapter.setData(buildGatewayItems());
        if (applianceAdapter.getCount() == 0) {
            showScreen(ApplianceScreen.NO_APPLIANCES_MESSAGE);
        } else {
            showScreen(ApplianceScreen.APPLIANCES_LIST);
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * 
     * @param inflater
     *            The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container
     *            If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to
     *            generate the LayoutParams of the view.
     * @param savedInstanceState
     *            If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return return the view on create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from an earlier creation may still be attached to its old parent, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.menu_appliances, container, false);
        } catch (InflateException e) {
            // Keep the previously inflated view.
        }

        gatewayNameField = (EditText) rootView.findViewById(R.id.menu_name_edit);
        oldPasswordField = (EditText) rootView.findViewById(R.id.menu_old_password_edit);
        newPasswordField = (EditText) rootView.findViewById(R.id.menu_new_password_edit);
        confirmPasswordField = (EditText) rootView.findViewById(R.id.menu_confirm_password_edit);
        applianceListLayout = (RelativeLayout) rootView.findViewById(R.id.menu_appliances_view);
        applianceDetailScroll = (ScrollView) rootView.findViewById(R.id.menu_appliance_details_scroll);
        TextView formErrorLabel = (TextView) rootView.findViewById(R.id.menu_appliance_edit_error);
        // One LabelHolder backs the single error label and is shared by every text watcher and
        // validator on this form.
        formErrorHandler = new LabelHolder(getActivity().getApplicationContext(), formErrorLabel);
        applianceDetailLayout = (LinearLayout) rootView.findViewById(R.id.menu_appliance_detail);
        emptyMessageView = (TextView) rootView.findViewById(R.id.menu_no_appliances_text);

        applianceListView = (ListView) rootView.findViewById(R.id.menu_appliances_list);
        applianceListView.setOnItemClickListener(new ApplianceItemClickListener(this));

        // Each watcher rechecks its field on every text change; the empty-field rule applies to
        // the name and old password.
        gatewayNameField.addTextChangedListener(new FormValidationTextWatcher(formErrorHandler, FormValidationType.EMPTY_FIELD, gatewayNameField));
        oldPasswordField.addTextChangedListener(new FormValidationTextWatcher(formErrorHandler, FormValidationType.EMPTY_FIELD, oldPasswordField));
        newPasswordField.setOnFocusChangeListener(new AppliancesFocusListener(this));
        // Both password fields get an equal-fields watcher over the same pair, so editing either
        // one compares the two.
        newPasswordField.addTextChangedListener(new FormValidationTextWatcher(formErrorHandler, FormValidationType.EQUAL_FIELDS, newPasswordField,
                confirmPasswordField));
        confirmPasswordField.addTextChangedListener(new FormValidationTextWatcher(formErrorHandler, FormValidationType.EQUAL_FIELDS, newPasswordField,
                confirmPasswordField));

        RelativeLayout cancelButton = (RelativeLayout) rootView.findViewById(R.id.menu_appl_cancel);
        // Cancel shares the back path: it reloads the list and leaves the detail form.
        cancelButton.setOnClickListener(v -> onBackPressed());

        RelativeLayout deleteButton = (RelativeLayout) rootView.findViewById(R.id.menu_appl_delete);
        deleteButton.setOnClickListener(new ApplianceRemoveClickListener(this));

        RelativeLayout saveButton = (RelativeLayout) rootView.findViewById(R.id.menu_appl_save);
        saveButton.setOnClickListener(v -> saveChanges());

        // Hidden directly rather than through showScreen, so currentScreen is not changed here.
        applianceDetailLayout.setVisibility(View.INVISIBLE);

        // Called last so that any callback into this fragment finds every view and listener
        // already bound.
        listener.updateListGateways();
        return rootView;
    }

    /**
     * Fill in the list with appliances.
     */
    public void populateApplianceList() {
        // Each call builds a new adapter from freshly fetched gateways; zero rows switches to the
        // no-appliances message instead of the list.
        applianceAdapter = new ListAdapter(getActivity().getBaseContext(), buildGatewayItems());
        applianceListView.setAdapter(applianceAdapter);

        if (applianceAdapter.getCount() == 0) {
            showScreen(ApplianceScreen.NO_APPLIANCES_MESSAGE);
        } else {
            showScreen(ApplianceScreen.APPLIANCES_LIST);
        }
    }
}
