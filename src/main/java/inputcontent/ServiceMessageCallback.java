/*
 * An error passes on with a null list; any result that is not a StringValue, null included, yields
 * an empty list.
 */
package inputcontent;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.tt.icomdata.block.SimpleBlock;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the CAN summary alarm to service messages: an alarm value is one message with that code, an
 * empty value none.
 */
public final class ServiceMessageCallback implements Callback {
    public final Callback<List<ServiceMessage>> callback;

    public ServiceMessageCallback(Callback<List<ServiceMessage>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, Object result) {
        SimpleBlock alarm = (SimpleBlock) result;
        if (error != null) {
            callback.onResult(error, null);
            return;
        }
        List<ServiceMessage> messages = new ArrayList<>();
        // The check also covers a null result, since instanceof is false for null.
        if (alarm instanceof StringValue) {
            String code = ((StringValue) alarm).getValue();
            // Null and empty codes both mean no alarm; any other text, even only spaces, becomes
            // one message.
            if (code != null && !code.isEmpty()) {
                messages.add(new ServiceMessage(null, code, null, false));
            }
        }
        callback.onResult(null, messages);
    }
}
