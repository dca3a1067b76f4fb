/*
 * Checks the store for the subscription when billing starts, and reports acknowledgement outcomes.
 * launchSubscription acknowledges any existing spot price purchase or marks the app unsubscribed.
 * It then asks the store for the subscription product, and the answer lands in
 * onProductDetailsResponse on a fresh listener bound to the same manager. onAcknowledged answers
 * and clears the manager's pendingCallback and, on success, marks both the global flag and the
 * stored tariff profile as subscribed.
 */
package app.billing;

import app.controller.IndexedCallback;
import app.fenlano.ControllerResultCallback;
import app.util.AngleHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.util.Collections;
import java.util.List;

/**
 * The subscription's purchase and product: a purchase found when the store connected is
 * acknowledged, the product is looked up and kept for the purchase flow, and a new purchase's
 * acknowledgement reports to the waiting screen.
 */
public final class PurchaseQueryListener implements AcknowledgeCallback, ProductDetailsResponseListener {
    public final BillingManager manager;

    public PurchaseQueryListener(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * The list holds the purchases the store currently has; the product query runs whether or not
     * a matching purchase was found.
     */
    public void launchSubscription(List list) {
        Purchase purchase = BillingManager.findPurchase(list);
        BillingManager manager = this.manager;
        if (purchase != null) {
            // This acknowledgement reports to an IndexedCallback rather than to this listener's
            // onAcknowledged.
            manager.acknowledge(purchase, new IndexedCallback(10));
        } else {
            AngleHelper.subscribed = false;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(HeatHubData.SKU_SPOT_PRICE)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        manager.billingClient.queryProductDetailsAsync(params, new PurchaseQueryListener(manager));
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // Only a found product can be bought; without one the purchase flow shows an error.
        manager.productDetails = result.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()
                ? details.get(0) : null;
    }

    @Override
    public void onAcknowledged(boolean acknowledged) {
        BillingManager manager = this.manager;
        // On success the waiting callback gets a null error, and the subscription is then recorded
        // in the global flag and in the stored tariff profile.
        if (acknowledged) {
            ControllerResultCallback controllerResultCallback = manager.pendingCallback;
            if (controllerResultCallback != null) {
                controllerResultCallback.onResult(null, null);
                manager.pendingCallback = null;
            }
            AngleHelper.subscribed = true;
            ServiceFactory.getInstance().getResourceManagerService().getStoredTariffProfile().setSubscribed(true);
            return;
        }
        manager.getClass();
        // On failure the subscription state is left unchanged and the waiting callback gets an
        // error instead.
        com.bosch.de.tt.heathub.callback.Error error = new com.bosch.de.tt.heathub.callback.Error("Couldn't acknowledge the purchase.");
        ControllerResultCallback controllerResultCallback2 = manager.pendingCallback;
        if (controllerResultCallback2 != null) {
            controllerResultCallback2.onResult(error, null);
            manager.pendingCallback = null;
        }
    }
}
