/*
 * Carries a fragment and its content to the UI thread and applies one of three refreshes, chosen
 * by kind. The first constructor stores a view as the content and a loading flag. The second
 * stores service messages and sets loading to false. Any kind other than 20 or 21 takes the
 * service-message path.
 */
package v3;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.mvc.fragment.InfoFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.heathub.mvc.info.InfoView;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;

import java.util.List;

/**
 * Refreshes a fragment on the UI thread: kind 20 the appliance information from the info model,
 * kind 19 the service messages, kind 21 the circuit list of the settings' circuit editor, after
 * which the settings view's loading state is set to the flag.
 */
public final class FragmentUpdateRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Object content;
    public final boolean loading;

    /**
     * For kinds 20 and 21. run casts the view to InfoView for kind 20 and to SettingsView for kind
     * 21.
     */
    public FragmentUpdateRunnable(EvlaZoView view, Fragment fragment, int kind, boolean flag) {
        this.kind = kind;
        this.fragment = fragment;
        this.content = view;
        this.loading = flag;
    }

    /**
     * For the service messages; run takes every kind other than 20 and 21 as this case.
     */
    public FragmentUpdateRunnable(int kind, ServiceMessageFragment fragment, List<ServiceMessage> messages) {
        this.kind = kind;
        this.fragment = fragment;
        this.content = messages;
        this.loading = false;
    }

    @Override
    public void run() {
        // For kind 21 the circuit list is redrawn first, and only then is the settings view's
        // loading state set from the flag.
        if (kind == 21) {
            ((EditHeatingCircuitFragment) fragment).refreshCircuitList();
            ((SettingsView) content).refreshLoadingState(loading);
        } else if (kind == 20) {
            ((InfoFragment) fragment).refreshSystemInformation(((InfoView) content).model.getApplianceInfoArrayList());
        } else {
            ((ServiceMessageFragment) fragment).refreshServiceMessage((List<ServiceMessage>) content);
        }
    }
}
