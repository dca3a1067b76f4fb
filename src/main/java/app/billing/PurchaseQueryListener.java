package app.billing;

import app.util.AngleHelper;

import app.controller.IndexedCallback;
import app.fenlano.ControllerResultCallback;

import collect.ArrayCompactList;
import collect.CompactList;
import collect.CompactListIterator;

import products.ProductBuilder;

import purchasing.ProductQuery;
import purchasing.ProductQueryParams;

import com.android.billingclient.api.Purchase;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.google.android.gms.internal.play_billing.r_2;

import java.util.HashSet;
import java.util.List;

public final class PurchaseQueryListener implements AcknowledgeCallback {
    public final BillingManager manager;

    public PurchaseQueryListener(BillingManager manager) {
        this.manager = manager;
    }

    public void launchSubscription(List list) {
        Purchase purchase = BillingManager.findPurchase(list);
        BillingManager manager = this.manager;
        if (purchase != null) {
            manager.acknowledge(purchase, new IndexedCallback(10));
        } else {
            AngleHelper.subscribed = false;
        }
        ProductBuilder productBuilder = new ProductBuilder();
        String productId = productBuilder.productId = HeatHubData.SKU_SPOT_PRICE;
        productBuilder.productType = "subs";
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        ProductQuery product = new ProductQuery(productBuilder);
        CompactListIterator emptyIterator = CompactList.EMPTY_ITERATOR;
        Object[] products = {product};
        AngleHelper.checkElementsNotNull(1, products);
        ArrayCompactList productList = CompactList.fromArray(1, products);
        ProductQueryParams paramsBuilder = new ProductQueryParams();
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        CompactListIterator iterator = productList.listIterator(0);
        while (iterator.hasNext()) {
            ProductQuery entry = (ProductQuery) iterator.next();
            if (!"play_pass_subs".equals(entry.productType)) {
                hashSet.add(entry.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.productList = r_2.k(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        ProductQueryParams params = new ProductQueryParams();
        params.productList = paramsBuilder.productList;
        manager.billingClient.queryProductDetails(params, new PurchaseQueryListener(manager));
    }

    @Override
    public void onAcknowledged(boolean acknowledged) {
        BillingManager manager = this.manager;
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
        com.bosch.de.tt.heathub.callback.Error error = new com.bosch.de.tt.heathub.callback.Error("Couldn't acknowledge the purchase.");
        ControllerResultCallback controllerResultCallback2 = manager.pendingCallback;
        if (controllerResultCallback2 != null) {
            controllerResultCallback2.onResult(error, null);
            manager.pendingCallback = null;
        }
    }
}
