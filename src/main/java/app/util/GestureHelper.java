/*
 * One class plays three roles, chosen by constructor. The referent constructor keeps only a weak
 * reference. The callback constructor keeps the callback both weakly and strongly; its onResult
 * either forwards the error or wraps the level and config lists into a LevelValueProgram. The
 * billing constructor keeps the manager only weakly, so a setup that finishes after the manager is
 * gone does nothing.
 */
package app.util;

import app.billing.BillingManager;
import app.billing.PurchaseQueryListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.LevelValueProgram;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds a caller's callback: weakly for the push registration requests, which may outlive the
 * screen that asked, or (kind 17) strongly as the receiver of the temperature level values of an
 * operation mode, which it reports as a level value program. Kind 16 listens to the billing
 * connection: once it is set up, the subscriptions bought are looked up.
 */
public final class GestureHelper implements DualCallback, BillingClientStateListener {
    public final WeakReference reference;
    public final Callback callback;
    public final int kind;

    public GestureHelper(Object referent) {
        this.reference = new WeakReference<>(referent);
        this.callback = null;
        this.kind = 0;
    }

    public GestureHelper(Callback callback, int kind) {
        this.reference = new WeakReference<>(callback);
        this.callback = callback;
        this.kind = kind;
    }

    public GestureHelper(BillingManager manager, int kind) {
        this.reference = new WeakReference<>(manager);
        this.callback = null;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) reference.get();
        // The purchase query runs only on an OK setup result and only while the manager can still
        // be reached.
        if (manager != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only subscriptions are queried; the purchases found go to a new
            // PurchaseQueryListener for this manager.
            manager.billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS,
                    (purchasesResult, purchases) -> new PurchaseQueryListener(manager).launchSubscription(purchases));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onResult(Error error, Object levels, Object levelConfigs) {
        if (error != null) {
            callback.onResult(error, null);
        } else {
            // Both lists are passed on as they came; a null list is not replaced.
            callback.onResult(null, new LevelValueProgram((List) levels, (List) levelConfigs));
        }
    }
}
