package v3;

import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.fragment.InfoFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.heathub.mvc.info.InfoView;

import java.util.List;

/**
 * Refreshes a fragment of the info screen on the UI thread: kind 20 the appliance information from
 * the info model, kind 19 the service messages.
 */
public final class FragmentUpdateRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Object content;

    public FragmentUpdateRunnable(InfoView view, InfoFragment fragment, int kind, boolean flag) {
        this.kind = kind;
        this.fragment = fragment;
        this.content = view;
    }

    public FragmentUpdateRunnable(int kind, ServiceMessageFragment fragment, List<ServiceMessage> messages) {
        this.kind = kind;
        this.fragment = fragment;
        this.content = messages;
    }

    @Override
    public void run() {
        if (kind == 20) {
            ((InfoFragment) fragment).refreshSystemInformation(((InfoView) content).model.getApplianceInfoArrayList());
        } else {
            ((ServiceMessageFragment) fragment).refreshServiceMessage((List<ServiceMessage>) content);
        }
    }
}
