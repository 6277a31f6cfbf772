package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's acknowledge callback.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
