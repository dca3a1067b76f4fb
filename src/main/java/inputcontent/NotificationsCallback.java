/*
 * An error passes on with a null list; otherwise the callback gets a list, empty when the
 * notifications or their values are null.
 */
package inputcontent;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.tt.icomdata.block.Notification;
import com.bosch.tt.icomdata.block.Notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the EMS notifications list to service messages, coded by display and cause code, such as
 * "A11/1010".
 */
public final class NotificationsCallback implements Callback {
    public final Callback<List<ServiceMessage>> callback;

    public NotificationsCallback(Callback<List<ServiceMessage>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, Object result) {
        Notifications notifications = (Notifications) result;
        if (error != null) {
            callback.onResult(error, null);
            return;
        }
        List<ServiceMessage> messages = new ArrayList<>();
        if (notifications != null && notifications.getValues() != null) {
            for (Notification notification : notifications.getValues()) {
                // For example dcd "X1" and ccd "200" give "X1/200"; a null part turns into the
                // text null, and the other message fields are null or false.
                messages.add(new ServiceMessage(null, notification.getDcd() + "/" + notification.getCcd(), null, false));
            }
        }
        callback.onResult(null, messages);
    }
}
