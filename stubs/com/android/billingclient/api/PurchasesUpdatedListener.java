package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's purchase flow result callback (main thread; purchases is null
 * when none).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
