/*
 * Reads a switch program once an earlier request has delivered its path. On success it sends a GET
 * for a SwitchProgram at that path with the stored path id, and passes the answer to a
 * ResultDispatcher built from this instance with 2. On failure the error goes to the stored
 * callback with a null value.
 */
package app.talneren.request;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.adapter.CommunicationAdapter;
import com.bosch.tt.icomdata.block.SwitchProgram;

import app.callbacks.ResultDispatcher;

import java.util.List;

public final class SwitchProgramCallback implements Callback {
    public final TalneRenRequestService service;
    public final String pathId;
    public final Circuit circuit;
    public final Callback callback;
    public final String text;
    public final List items;

    public SwitchProgramCallback(TalneRenRequestService service, String pathId, Circuit circuit, Callback callback, String text, List items) {
        this.service = service;
        this.pathId = pathId;
        this.circuit = circuit;
        this.callback = callback;
        this.text = text;
        this.items = items;
    }

    @Override
    public final void onResult(Error error, Object value) {
        // The result is taken as the path of the switch program resource, and it is used only when
        // no error came with it.
        String path = (String) value;
        if (error == null) {
            TalneRenRequestService requestService = this.service;
            CommunicationAdapter adapter = requestService.communicationAdapter;
            String requestPath = path;
            Class valueClass = SwitchProgram.class;
            String id = this.pathId;
            Callback dispatcher = new ResultDispatcher(this, 2);
            adapter.getRequest(requestPath, valueClass, id, dispatcher);
        } else {
            this.callback.onResult(error, null);
        }
    }
}
