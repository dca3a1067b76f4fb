/*
 * Runs a gateway registration form in two steps, with five text fields that are checked as they
 * change. onAttach binds the host activity as the listener. onCreateView inflates the layout,
 * wires the validation watchers and the three click targets, and tells the host that step one is
 * showing. showStep2 switches which scroll view and footer are visible, keeps stepOneActive in
 * step, and points the shared validator at the visible step's title label. onActivityResult takes
 * a barcode scan result and splits a 45-character code across the first two fields.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import app.dialog.LabelHolder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;

import app.listeners.GatewayClickListener;

import com.google.zxing.integration.android.IntentResult;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;


import java.util.Collection;

/**
 * Fragment which displays different input fields to register a gateway.
 */
public class GatewayRegistration extends Fragment {
    /**
     * Step counter prefixes in the form "step/total " with a trailing space, so text can follow
     * directly.
     */
    public static final String ADD_NEW_GATEWAY_STEP2_INDICATOR = "2/2 ";

    public static final String ADD_NEW_GATEWAY_STEP1_INDICATOR = "1/2 ";

    /**
     * Callback interface through which the fragment will report the gateway to the containing
     * activity.
     */
    public interface GatewayRegistrationInterface {
        /**
         * The fragment calls showingStepOne from onCreateView and from showStep2(false), and
         * showingStepTwo from showStep2(true).
         */
        void addNewlyRegisteredGateway(final Gateway newGateway);
        void showingStepOne();
        void showingStepTwo();
        void showBackButton();
    }

    /**
     * Set in onAttach to the host activity; onCreateView and showStep2 call it, so attachment must
     * happen before either runs.
     */
    public GatewayRegistrationInterface listener;

    /**
     * The two step scroll views and the two footers are toggled as pairs by showStep2.
     */
    public ScrollView stepOneScrollView;

    public ScrollView stepTwoScrollView;

    public LinearLayout stepTwoFooter;

    public RelativeLayout stepOneFooter;

    /**
     * True while step one is shown. It starts true to match the showingStepOne call at the end of
     * onCreateView, and only showStep2 changes it.
     */
    public boolean stepOneActive = true;

    public String actionLabel;

    public TextView stepOneLabel;

    public TextView stepTwoLabel;

    /**
     * One validator shared by every watcher on the form; showStep2 swaps its label between the two
     * step titles.
     */
    public LabelHolder formValidator;

    public EditText firstField;

    public EditText secondField;

    public EditText thirdField;

    public EditText passwordField;

    public EditText repeatPasswordField;

    public View rootView;

    public Resources resources;

    /**
     * Reports the step that showStep2 last selected, or step one if it was never called.
     */
    public boolean isStep1(){
        return stepOneActive;
    }

    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent intent) {

        // unused read of the supported code types
        Collection codeTypes = IntentIntegrator.ALL_CODE_TYPES;
        // Only the scanner's request code gives a result; a cancel gives one without contents.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // A null result means the request was not the scanner's, so it goes to the default
        // handling.
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            String contents = scanResult.getContents();
            if (contents != null) {
                // A code is accepted only at exactly 45 characters. The first 9 go to firstField,
                // and the 19 starting at index 9 (indices 9 to 27) go to secondField, because
                // setText takes a start and a length; the remaining characters are not used. Any
                // other length, such as 44, shows the wrong-format toast.
                if (contents.length() == 9 + 36) {
                    firstField.setText(contents.toCharArray(), 0, 9);
                    secondField.setText(contents.toCharArray(), 9, 19);
                } else {
                    // Handle wrong number format, e.g. display a toast with an error
                    // message
                    Toast.makeText(getActivity().getBaseContext(),
                            getResources().getString(R.string.barcode_wrong_format),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // No contents after a cancel shows nothing; no contents with any other result code
                // shows the same wrong-format toast.
                if (resultCode != Activity.RESULT_CANCELED) {
                    // Handle possible errors
                    Toast.makeText(getActivity().getBaseContext(),
                            getResources().getString(R.string.barcode_wrong_format),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The cast fails with ClassCastException if the host does not implement
     * GatewayRegistrationInterface; it is rethrown with the host named in the message, so
     * attaching to such a host stops here.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface.
        try {
            // Keep the host as listener so we can send events to it
            listener = (GatewayRegistrationInterface) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement GatewayRegistrationInterface");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_gateway_register, container, false);

        RelativeLayout barcodeScannerAction =
                (RelativeLayout) rootView.findViewById(R.id.barcode_scanner);

        RelativeLayout nextActionRegister = (RelativeLayout) rootView.findViewById(
                R.id.btn_next);
        stepTwoFooter = (LinearLayout) rootView.findViewById(R.id.footer_step_two);
        stepOneFooter = (RelativeLayout) rootView.findViewById(R.id.footer_step_one);
        resources = getResources();
        firstField = (EditText) rootView.findViewById(R.id.edt_serial);
        secondField = (EditText) rootView.findViewById(R.id.edt_password);
        thirdField = (EditText) rootView.findViewById(R.id.edt_name);
        passwordField = (EditText) rootView.findViewById(R.id.edt_first_passw);
        repeatPasswordField = (EditText) rootView.findViewById(R.id.edt_second_passw);
        // Focus starts on the first field; showStep2(true) moves it to the third field.
        firstField.requestFocus();
        stepOneScrollView = (ScrollView) rootView.findViewById(R.id.scroll_step_one);
        stepTwoScrollView = (ScrollView) rootView.findViewById(R.id.scroll_step_two);
        stepOneLabel = (TextView) rootView.findViewById(R.id.txt_gateway_step_one_title);
        stepTwoLabel = (TextView) rootView.findViewById(R.id.txt_gateway_step_two_title);
        actionLabel = resources.getString(R.string.registration_not_successful);

        // The validator starts on the step one title label, matching the initial stepOneActive.
        formValidator = new LabelHolder(getActivity()
                .getApplicationContext(), stepOneLabel);

        // Each of the first three fields is checked only for being empty.
        firstField.addTextChangedListener(
                new FormValidationTextWatcher(formValidator,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD , firstField));
        secondField.addTextChangedListener(
                new FormValidationTextWatcher(formValidator,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, secondField));

        thirdField.addTextChangedListener(
                new FormValidationTextWatcher(formValidator,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, thirdField));

        // passwordField carries two watchers, one for length and one for equality, and
        // repeatPasswordField carries an equality watcher over the same pair, so the equality
        // check runs whichever of the two fields is edited.
        passwordField.addTextChangedListener(
                new FormValidationTextWatcher(formValidator,
                        FormValidationTextWatcher.FormValidationType.LENGTH_FIELD, passwordField));
        passwordField.addTextChangedListener(new FormValidationTextWatcher(
                formValidator,
                FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS,
                passwordField,
                repeatPasswordField));

        repeatPasswordField.addTextChangedListener(new FormValidationTextWatcher(formValidator,
                                FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS,
                                passwordField,
                                repeatPasswordField));

        // The three click targets share one listener class, told apart by the numbers 0, 1 and 2,
        // and each is given this fragment.
        barcodeScannerAction.setOnClickListener(new GatewayClickListener(this, 0));
        stepOneFooter.setOnClickListener(new GatewayClickListener(this, 1));
        nextActionRegister.setOnClickListener(new GatewayClickListener(this, 2));
        // Reported last, after every view field above has been set.
        listener.showingStepOne();
        return rootView;
    }

    /**
     * Both branches set the same four views to opposite visibilities, update stepOneActive and the
     * validator's label, then notify the host. INVISIBLE keeps the hidden step's layout space,
     * unlike GONE.
     */
    public void showStep2(boolean show) {
        if (show) {
            thirdField.requestFocus();
            stepOneActive = false;
            formValidator.label = stepTwoLabel;
            stepTwoScrollView.setVisibility(View.VISIBLE);
            stepOneScrollView.setVisibility(View.INVISIBLE);
            stepTwoFooter.setVisibility(View.VISIBLE);
            stepOneFooter.setVisibility(View.INVISIBLE);
            listener.showingStepTwo();
        } else {
            stepOneActive = true;
            formValidator.label = stepOneLabel;
            stepTwoScrollView.setVisibility(View.INVISIBLE);
            stepOneScrollView.setVisibility(View.VISIBLE);
            stepTwoFooter.setVisibility(View.INVISIBLE);
            stepOneFooter.setVisibility(View.VISIBLE);
            listener.showingStepOne();
        }
    }

}
