/*
 * Stand-in for Google Play Billing, which no registry here serves. It is a store without the
 * subscription: it knows no products and no purchases, so the app always sees the user unpaid.
 * Only a test may add a purchase (setPurchasesForTest).
 */
package com.android.billingclient.api;

/** The answer code of a billing call. */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
