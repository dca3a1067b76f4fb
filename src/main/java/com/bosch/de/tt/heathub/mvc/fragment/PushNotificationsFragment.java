/*
 * Settings fragment holding a push notification switch and a privacy policy activity component.
 * View creation wires a SettingsSwitchListener to the switch and tells the host; view setup
 * resolves the selected country and the push terms provider, then hands further loading to a
 * UiTaskRunnable on a new thread. onLoadFinished keeps the resulting ActivityDocument. When the
 * permission request returns, a grant accepts the push terms with that document's id, while a
 * refusal turns the switch back off.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.controller.UiTaskRunnable;
import app.listeners.SettingsSwitchListener;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

public class PushNotificationsFragment extends Fragment implements TTActivityComponent.OnLoadFinishedListener {

    public Country country;
    public TTActivityProvider pushTermsProvider;
    public ActivityDocument activityDocument;
    public PushNotificationsFragmentListener listener;

    public Switch enableDisableSwitch;

    public SettingsSwitchListener switchListener;
    public TTActivityComponent activityComponent;

    public Switch getEnableDisableSwitch() {
        return enableDisableSwitch;
    }

    public interface PushNotificationsFragmentListener {
        void pushNotificationsFragmentCreated();
        void onPushNotificationsStateChanged(boolean state);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PushNotificationsFragmentListener) {
            // listener stays null when the host does not implement the interface, yet onCreateView
            // calls it directly, so the host must implement it.
            this.listener = (PushNotificationsFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_push_notifications, container, false);
        enableDisableSwitch = rootView.findViewById(R.id.pushNotificationsSwitch);
        activityComponent = rootView.findViewById(R.id.activityComponent);
        // The same listener instance is kept so that revertSwitchState can detach and reattach it.
        switchListener = new SettingsSwitchListener(this, 0);
        enableDisableSwitch.setOnCheckedChangeListener(switchListener);
        listener.pushNotificationsFragmentCreated();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        FragmentActivity hostActivity = getActivity();
        // Returns before touching any service if the fragment is no longer attached to an
        // activity.
        if (hostActivity == null) {
            return;
        }
        String countryCode = ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode();
        country = consentService.getSelectedCountry(countryCode);
        pushTermsProvider = consentService.getPushTermsProvider();
        // Runs on a separate thread so this work does not block the main thread; country and
        // pushTermsProvider are already set before it starts.
        new Thread(new UiTaskRunnable(this, consentService, hostActivity, 4)).start();
    }

    @Override
    public void onLoadFinished(ActivityDocument activityDocument) {
        this.activityDocument = activityDocument;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled; other results are ignored after the superclass call.
        if (requestCode != 101) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If the document has not loaded yet, a grant does nothing: the terms are not accepted
            // and the listener is not told.
            if (activityDocument != null) {
                pushTermsProvider.accept(String.valueOf(activityDocument.getUniqueId()));
                listener.onPushNotificationsStateChanged(true);
            }
        } else {
            // A denial, or an empty result array from an interrupted request, unchecks the switch.
            enableDisableSwitch.setChecked(false);
            enableDisableSwitch.invalidate();
        }
    }

    public void revertSwitchState() {
        if (this.enableDisableSwitch == null) {
            return;
        }
        // The listener is removed during the flip so that setChecked does not report the change
        // back, then restored; e.g. a checked switch becomes unchecked without any callback.
        this.enableDisableSwitch.setOnCheckedChangeListener(null);
        this.enableDisableSwitch.setChecked(!this.enableDisableSwitch.isChecked());
        this.enableDisableSwitch.setOnCheckedChangeListener(switchListener);
    }
}
