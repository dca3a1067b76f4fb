/*
 * Runs an item's two requests off the main thread, waits for both, and reports a change when their
 * results differ. doInBackground gives each request its own ResponseHandler that shares one latch,
 * blocks until the latch opens, then compares the two handlers' contexts with the item's
 * comparator. On a difference it stops the refresher service and returns true, and onPostExecute
 * turns that true into a local broadcast.
 */
package app.refresh.task;

import app.talneren.request.ResponseHandler;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.TalneRenRefreshableItem;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class TalneRenRefreshTask extends AsyncTask<Void, Void, Boolean> {

    public final TalneRenRefreshableItem item;

    public TalneRenRefreshTask(final TalneRenRefreshableItem item) {
        this.item = item;
    }

    @Override
    public final Boolean doInBackground(final Void[] paramVarArgs) {
        boolean result = false;
        // One count per request started below; await blocks this background thread until the count
        // reaches zero.
        final CountDownLatch latch = new CountDownLatch(2);
        final ResponseHandler primaryHandler = new ResponseHandler(latch);
        final ResponseHandler secondaryHandler = new ResponseHandler(latch);

        item.primaryRequest.run(primaryHandler);
        item.secondaryRequest.run(secondaryHandler);
        try {
            latch.await();
            // A non-null callback on either handler counts as a failure, so the comparison runs
            // only when both requests succeeded.
            if (primaryHandler.callback == null && secondaryHandler.callback == null) {
                // Values changed: stop refreshing and notify
                if (item.comparator.compare(primaryHandler.context, secondaryHandler.context) != 0) {
                    ServiceFactory.getInstance().getRefresherService().stopRefreshing();
                    result = true;
                }
            } else {
                Log.e("TalneRenRefreshableItem", "Error while refreshing the values!");
            }
        } catch (InterruptedException e) {
            // Interruption leaves the result false, so no broadcast follows.
            Log.e("TalneRenRefreshableItem", "Error while refreshing the values!");
        }
        return result;
    }

    @Override
    public final void onPostExecute(final Boolean callback) {
        if (callback) {
            final Intent intent = new Intent("database_did_changed_notification");
            // valueMap must hold at least one entry; only its first entry in iteration order is
            // put into the intent.
            intent.putExtra((String) item.valueMap.keySet().iterator().next(), (Serializable) item.valueMap.values().iterator().next());
            LocalBroadcastManager.getInstance(item).sendBroadcast(intent);
        }
    }
}
