package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's consume callback.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
