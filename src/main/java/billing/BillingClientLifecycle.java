/*
 * Thin wrapper that starts, checks and ends one BillingClient connection; the listener given to
 * connect learns when setup finishes or the service disconnects.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

/**
 * The connection of the billing client: opened when the system loads, ended when the gateway is
 * left.
 */
public final class BillingClientLifecycle {
    public final BillingClient billingClient;

    public BillingClientLifecycle(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    public void connect(BillingClientStateListener listener) {
        billingClient.startConnection(listener);
    }

    public boolean isConnected() {
        // isReady is false before the connection is set up and after disconnect.
        return billingClient.isReady();
    }

    public void disconnect() {
        billingClient.endConnection();
    }
}
