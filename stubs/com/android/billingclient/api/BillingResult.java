/*
 * Stand-in for Google Play Billing, which no registry here serves. It describes the products it is
 * asked for, but holds no purchases, so the app always sees the user unpaid: a purchase flow ends
 * cancelled. Only a test may add a purchase (setPurchasesForTest).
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
