/*
 * Connects the app to the Play Billing client and resolves the subscription purchase for a waiting
 * screen. The client is built with this object as its purchase listener, so every purchase update
 * arrives in onPurchasesUpdated. That method picks the purchase holding the spot price product and
 * passes it to acknowledge. The acknowledgement outcome goes to a PurchaseQueryListener, which,
 * like the failure branches here, answers pendingCallback once and then clears it. If
 * pendingCallback is null when an update arrives, nobody is told the result.
 */
package app.billing;

import app.fenlano.ControllerResultCallback;

import android.content.Context;

import billing.BillingClientLifecycle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bosch.de.tt.heathub.HeatHubData;

import java.util.Iterator;
import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {
    public final BillingClient billingClient;
    public final BillingClientLifecycle billingClientLifecycle;
    public int connectionState = 0;
    /**
     * Receives the outcome of the purchase in progress; every path that answers it sets it back to
     * null, so it is answered at most once.
     */
    public ControllerResultCallback pendingCallback = null;
    /** The subscription's store product, once the store has described it. */
    public ProductDetails productDetails;

    public BillingManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Registering this object as the listener routes every purchase update into
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.billingClientLifecycle = new BillingClientLifecycle(billingClient);
    }

    /**
     * Reports false for a pending purchase and true, with no store call, for one already
     * acknowledged; otherwise the store decides, and only response code OK counts as acknowledged.
     */
    public final void acknowledge(Purchase purchase, AcknowledgeCallback callback) {
        // A pending purchase can't be acknowledged yet.
        if (purchase.getPurchaseState() == 2) {
            callback.onAcknowledged(false);
            return;
        }
        if (purchase.isAcknowledged()) {
            callback.onAcknowledged(true);
            return;
        }
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams request = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        this.billingClient.acknowledgePurchase(request,
                result -> callback.onAcknowledged(result.getResponseCode() == BillingClient.BillingResponseCode.OK));
    }

    /**
     * Returns the first purchase whose products include the spot price product, or null for a null
     * list or no match; every element must be a Purchase or the cast fails.
     */
    public static Purchase findPurchase(List list) {
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            Iterator it2 = purchase.getProducts().iterator();
            while (it2.hasNext()) {
                if (HeatHubData.SKU_SPOT_PRICE.equals((String) it2.next())) {
                    return purchase;
                }
            }
        }
        return null;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A successful update can still hold no matching purchase, for example a null list,
            // and that case is reported as an error.
            Purchase purchase = findPurchase(list);
            if (purchase != null) {
                acknowledge(purchase, new PurchaseQueryListener(this));
                return;
            }
            com.bosch.de.tt.heathub.callback.Error error = new com.bosch.de.tt.heathub.callback.Error("Couldn't find purchase");
            ControllerResultCallback controllerResultCallback = this.pendingCallback;
            if (controllerResultCallback != null) {
                controllerResultCallback.onResult(error, null);
                this.pendingCallback = null;
                return;
            }
            return;
        }
        // Any other response code, including a user cancellation, becomes an error that carries
        // the code.
        com.bosch.de.tt.heathub.callback.Error error2 = new com.bosch.de.tt.heathub.callback.Error("Something went wrong with the purchase. `BillingClient.BillingResponseCode`: " + result.getResponseCode());
        ControllerResultCallback controllerResultCallback2 = this.pendingCallback;
        if (controllerResultCallback2 != null) {
            controllerResultCallback2.onResult(error2, null);
            this.pendingCallback = null;
        }
    }
}
