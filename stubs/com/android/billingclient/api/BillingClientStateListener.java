/*
 * Stand-in for Google Play Billing, which no registry here serves. It describes the products it is
 * asked for, but holds no purchases, so the app always sees the user unpaid: a purchase flow ends
 * cancelled. Only a test may add a purchase (setPurchasesForTest).
 */
package com.android.billingclient.api;

/** Told when the connection to the store is set up or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    /**
     * Never called by this stub's client, unlike Play Billing on a lost connection.
     */
    void onBillingServiceDisconnected();
}
