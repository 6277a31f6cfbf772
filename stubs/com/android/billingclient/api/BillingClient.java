package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play Billing's client (this host has no Play Store). It keeps an in-memory
 * record of the products the user owns, which starts empty; only a test's own call adds to it. A
 * purchase flow ends as a user who cancels, so nothing is ever bought. Answers come on the main
 * looper, except queryPurchasesAsync's, which comes on a background thread.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    /**
     * Owned product ids, each with whether its purchase is acknowledged. A purchase's token is its
     * product id.
     */
    private static final Map<String, Boolean> owned = new ConcurrentHashMap<>();

    /**
     * For tests only: the user now owns the product.
     */
    public static void addOwnedProduct(String productId) {
        owned.put(productId, false);
    }

    /**
     * For tests only: the user owns nothing again.
     */
    public static void clearOwnedProducts() {
        owned.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Purchase results no longer reach the listener.
     */
    public void endConnection() {
        listener = null;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : owned.entrySet()) {
            purchases.add(new Purchase(entry.getKey(), entry.getValue()));
        }
        new Thread(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases)).start();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * The flow starts, and the user cancels it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean held = owned.remove(params.purchaseToken) != null;
        main.post(() -> responseListener.onConsumeResponse(
                new BillingResult(held ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean held = owned.replace(params.purchaseToken, true) != null;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(
                new BillingResult(held ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }
}
