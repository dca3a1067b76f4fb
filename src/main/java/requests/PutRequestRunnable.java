/*
 * Runs one gateway write with itself as the listener. run sends the block as JSON, and whichever
 * of onSuccess or onError the request service calls reports to the optional callback and then
 * decrements the adapter's ongoing request count.
 */
package requests;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.tt.icomdata.block.PutBlock;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.path.PathURI;

/**
 * Writes one block to the gateway on the adapter's request service and closes the request when
 * the gateway has answered: the callback gets no result on success, the gateway's error else.
 */
public class PutRequestRunnable implements Runnable, SetListener {

    private final IComDataCommunicationAdapter adapter;
    private final PathURI path;
    private final PutBlock block;
    private final Callback<Void> callback;
    private final String requestTag;

    public PutRequestRunnable(IComDataCommunicationAdapter adapter, PathURI path, PutBlock block, Callback<Void> callback,
            String requestTag) {
        this.adapter = adapter;
        this.path = path;
        this.block = block;
        this.callback = callback;
        this.requestTag = requestTag;
    }

    @Override
    public void run() {
        // The block is serialised when run executes, not when the runnable is built, so the
        // block's state at that moment is what gets sent.
        adapter.requestService.requestSet(path, block.toJSON(), this, requestTag);
    }

    @Override
    public void onSuccess(String rsp, Message msg) {
        // A null callback is allowed, and the count is decremented with or without one. The
        // callback runs on the thread that calls this listener, with no hand-on.
        if (callback != null) {
            callback.onResult(null, null);
        }
        adapter.decrementOngoingRequests();
    }

    @Override
    public void onError(String rsp, Message msg) {
        if (callback != null) {
            IComDataCommunicationAdapter.handleErrorResponse(adapter, rsp, callback);
        }
        adapter.decrementOngoingRequests();
    }
}
