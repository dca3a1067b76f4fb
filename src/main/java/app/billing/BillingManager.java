package app.billing;

import params.TokenRequest;

import purchasing.AlternatePurchaseClient;
import purchasing.PurchaseClient;
import purchasing.PurchaseListener;
import purchasing.PurchaseResult;

import config.PendingPurchasesConfig;

import builder.ClientBuilder;

import app.controller.CommitContentCallback;
import app.fenlano.ControllerResultCallback;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.bosch.de.tt.heathub.HeatHubData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager {
    public final PurchaseClient billingClient;
    public int connectionState = 0;
    public ControllerResultCallback pendingCallback = null;
    public PurchaseListener listener;

    public BillingManager(Context context) {
        ClientBuilder builder = new ClientBuilder(context);
        builder.listener = this;
        builder.pendingPurchases = new PendingPurchasesConfig(5);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (((BillingManager) builder.listener) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (((PendingPurchasesConfig) builder.pendingPurchases) == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((PendingPurchasesConfig) builder.pendingPurchases).getClass();
        if (((BillingManager) builder.listener) != null) {
            PendingPurchasesConfig pendingPurchases = (PendingPurchasesConfig) builder.pendingPurchases;
            BillingManager purchaseListener = (BillingManager) builder.listener;
            this.billingClient = builder.usesAlternateClient() ? new AlternatePurchaseClient(pendingPurchases, context, purchaseListener, builder) : new PurchaseClient(pendingPurchases, context, purchaseListener, builder);
        } else {
            PendingPurchasesConfig pendingPurchases = (PendingPurchasesConfig) builder.pendingPurchases;
            this.billingClient = builder.usesAlternateClient() ? new AlternatePurchaseClient(pendingPurchases, context, builder) : new PurchaseClient(pendingPurchases, context, builder);
        }
    }

    public final void acknowledge(Purchase purchase, AcknowledgeCallback callback) {
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            callback.onAcknowledged(false);
            return;
        }
        if (purchase.c.optBoolean("acknowledged", true)) {
            callback.onAcknowledged(true);
            return;
        }
        JSONObject jSONObject = purchase.c;
        String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        TokenRequest request = new TokenRequest(1);
        request.token = token;
        CommitContentCallback commitContentCallback = new CommitContentCallback(callback, 12);
        this.billingClient.acknowledgePurchase(request, commitContentCallback);
    }

    public static Purchase findPurchase(List list) {
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            purchase.getClass();
            ArrayList arrayList = new ArrayList();
            JSONObject jSONObject = purchase.c;
            if (jSONObject.has("productIds")) {
                JSONArray productIds = jSONObject.optJSONArray("productIds");
                if (productIds != null) {
                    for (int i = 0; i < productIds.length(); i++) {
                        arrayList.add(productIds.optString(i));
                    }
                }
            } else if (jSONObject.has("productId")) {
                arrayList.add(jSONObject.optString("productId"));
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                if (HeatHubData.SKU_SPOT_PRICE.equals((String) it2.next())) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public final void onPurchasesUpdated(PurchaseResult result, List list) {
        if (result.responseCode == 0) {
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
        com.bosch.de.tt.heathub.callback.Error error2 = new com.bosch.de.tt.heathub.callback.Error("Something went wrong with the purchase. `BillingClient.BillingResponseCode`: " + result.responseCode);
        ControllerResultCallback controllerResultCallback2 = this.pendingCallback;
        if (controllerResultCallback2 != null) {
            controllerResultCallback2.onResult(error2, null);
            this.pendingCallback = null;
        }
    }
}
