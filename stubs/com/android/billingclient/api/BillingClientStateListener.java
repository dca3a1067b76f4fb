/*
 * Stand-in for Google Play Billing, which no registry here serves. It is a store without the
 * subscription: it knows no products and no purchases, so the app always sees the user unpaid.
 * Only a test may add a purchase (setPurchasesForTest).
 */
package com.android.billingclient.api;

/** Told when the connection to the store is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
