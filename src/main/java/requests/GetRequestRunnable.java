/*
 * Runs one gateway read and acts as its own listener. run picks the request type by kind and
 * passes this as the listener; the answer comes back through one of the onSuccess methods or
 * onError. Every answer goes through handOn and close. For a TypedResultCallback they run the
 * delivery inline and leave the request count alone. For any other callback they move the delivery
 * onto the shared pool and decrement the adapter's ongoing request count.
 */
package requests;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.path.PathURI;

/**
 * Reads one block from the gateway on the adapter's request service and hands it, or the
 * gateway's error, to the callback. kind picks the block: 0 float value, 1 switch program,
 * 2 reference list, 3 string value, 4 recording. A TypedResultCallback closes the request itself;
 * for any other callback the request is closed here. Results are handed on off the message
 * queue's thread (TypedResultCallback.handOn), once.
 */
public class GetRequestRunnable implements Runnable, FloatValueListener, SwitchProgramListener, RefEnumListener,
        StringValueListener, RecordingListener {

    private final IComDataCommunicationAdapter adapter;
    private final PathURI path;
    private final Callback callback;
    private final String requestTag;
    private final int kind;

    public GetRequestRunnable(IComDataCommunicationAdapter adapter, PathURI path, Callback callback, String requestTag,
            int kind) {
        this.adapter = adapter;
        this.path = path;
        this.callback = callback;
        this.requestTag = requestTag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind above 3, and any negative kind, falls to the recording request.
        switch (kind) {
            case 0:
                adapter.requestService.requestFloatValue(path, (FloatValueListener) this, requestTag);
                return;
            case 1:
                adapter.requestService.requestSwitchProgram(path, (SwitchProgramListener) this, requestTag);
                return;
            case 2:
                adapter.requestService.requestRefEnum(path, (RefEnumListener) this, requestTag);
                return;
            case 3:
                adapter.requestService.requestStringValue(path, (StringValueListener) this, requestTag);
                return;
            default:
                adapter.requestService.requestRecording(path, "", (RecordingListener) this, requestTag);
        }
    }

    /**
     * Every onSuccess funnels here, so all block types are delivered the same way: the result
     * first, then the request is closed.
     */
    private void deliver(Object block) {
        handOn(() -> {
            // The callback runs before close, so for callbacks other than TypedResultCallback the
            // ongoing count still includes this request while the callback runs.
            callback.onResult(null, block);
            close();
        });
    }

    /** A TypedResultCallback hands its result on itself; any other callback is handed on here. */
    private void handOn(Runnable delivery) {
        // A TypedResultCallback already moves to the pool in its own onResult, so running the
        // delivery directly avoids a second hop. Any other callback would otherwise run on the
        // message queue's thread.
        if (callback instanceof TypedResultCallback) {
            delivery.run();
        } else {
            TypedResultCallback.handOn(delivery);
        }
    }

    private void close() {
        // Decrementing here for a TypedResultCallback as well would count the request down twice,
        // because its deliver also decrements.
        if (!(callback instanceof TypedResultCallback)) {
            adapter.decrementOngoingRequests();
        }
    }

    @Override
    public void onSuccess(String rsp, Message msg, FloatValue block) {
        deliver(block);
    }

    @Override
    public void onSuccess(String rsp, Message msg, SwitchProgram block) {
        deliver(block);
    }

    @Override
    public void onSuccess(String rsp, Message msg, RefEnum block) {
        deliver(block);
    }

    @Override
    public void onSuccess(String rsp, Message msg, StringValue block) {
        deliver(block);
    }

    @Override
    public void onSuccess(String rsp, Message msg, Recording block) {
        deliver(block);
    }

    @Override
    public void onError(String rsp, Message msg) {
        handOn(() -> {
            IComDataCommunicationAdapter.handleErrorResponse(adapter, rsp, callback);
            close();
        });
    }
}
