/*
 * Wraps a Google Play BillingClient for one-time (INAPP) products: the constructor builds the
 * client, registers this object for purchase updates and starts the connection, reporting the
 * outcome through OnConnectListener. After connecting, callers can check whether a product is
 * owned, consume a purchase after a confirmation dialog, or launch the purchase flow for a product
 * ID. Results of the purchase flow come back through onPurchasesUpdated, which forwards to the
 * listener set with setOnPurchaseListener and acknowledges the purchase it reports. Purchases
 * found or bought are acknowledged here, and endConnection releases the client.
 */
package com.valnovan.phonto.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valnovan.phonto.R;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so the client built in the constructor, which passes this
 * object to setListener, sends every purchase-flow result to onPurchasesUpdated.
 */
public class MyBillingHelper implements PurchasesUpdatedListener {

    public final static String TAG = "MyBillingHelper";

    // SKU
    public final static String PRODUCT_ID_AD_FREE = "com.valnovan.phonto.adfree";
    public final static String PRODUCT_ID_IMAGE_PACK = "com.valnovan.phonto.imagepack";
    public final static String PRODUCT_ID_AD_FREE_VONT = "com.valnovan.vont.adfree";

    // Google Play Billing General
    private final BillingClient billingClient;

    // Listener
    private OnPurchaseListener purchaseListener;

    /**
     * Connection callbacks: onConnect fires only after a setup that returns OK, and onDisconnect
     * fires when the billing service connection is lost.
     */
    public interface OnConnectListener extends EventListener {
        void onConnect();

        void onDisconnect();
    }

    /**
     * Receives the result of a purchase flow: true when the update holds a PURCHASED purchase,
     * false otherwise.
     */
    public interface OnPurchaseListener extends EventListener {
        void onComplete(boolean isPurchased);
    }

    /**
     * The listener may be null; then connection events are simply not reported.
     */
    public MyBillingHelper(Context context, final OnConnectListener listener) {

        //コールバックの設定
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()       // 保留中の購入処理を有効化。
                .setListener(this)
                .build();

        //BillingClientの初期化
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                if ( listener != null ) {
                    listener.onDisconnect();
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult BillingResult) {
                // Only an OK setup result calls onConnect; any other response code produces no
                // callback at all, so callers cannot tell a failed setup from a slow one.
                if ( BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK  ) {
                    if ( listener != null ) {
                        listener.onConnect();
                    }
                }
            }
        });
    }

    /**
     * Sends an acknowledge request only for purchases not yet acknowledged; its response listener
     * does nothing with the result.
     */
    private void acknowledgePurchase( Purchase purchase ) {

        if ( purchase.isAcknowledged() == false ) {
            //acknowledgePurchase
            AcknowledgePurchaseResponseListener listener = result -> { };

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
        }
    }

    private void showToast(Context context, CharSequence message ) {
        Toast.makeText( context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * GooglePlay has your item or not.
     */
    public void checkPurchasedItems(String productId, OnCheckPurchasedItemsListener listener) {

        if ( billingClient == null ) {
            return;
        }

        // Only in-app products are queried, so subscriptions are never matched by this check.
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {

            //このコールバックはBGスレッドで実行される
            final Handler handler = new Handler(Looper.getMainLooper());

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                //購入記録が見つかったどうか
                boolean isFound = false;

                // Stops at the first purchase that lists the product and is PURCHASED; a matching
                // purchase that is still pending does not count, so it ends with a null result.
                for (Purchase purchase : purchases) {
                    if (purchase.getProducts().contains(productId)) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            isFound = true;
                            Log.d(TAG, "checkPurchasedItems (billingClient.queryPurchases) [PURCHASED] " + productId);
                            // The token is posted first, then the purchase is acknowledged, so the
                            // listener may run before the acknowledge request finishes.
                            handler.post(() -> listener.onComplete(purchase.getPurchaseToken()));
                            acknowledgePurchase(purchase);
                            break;
                        }
                    }
                }
                //すべての項目をチェックして見つからない場合
                if ( !isFound ) {
                    // A null token means no purchased record was found, which includes an empty
                    // purchase list.
                    handler.post(() -> listener.onComplete(null));
                }
            } else {
                // Any non-OK response code reports onError instead of a token.
                handler.post( listener::onError );
            }
        });
    }


    /**
     * onComplete gets the purchase token of the owned product or null when it is not owned;
     * onError covers a failed query.
     */
    public interface OnCheckPurchasedItemsListener extends EventListener {
        void onComplete(String purchaseToken);

        void onError();
    }

    /**
     * 消費アイテムリスナー
     */
    public interface OnConsumeItemListener extends EventListener {
        /**
         * success is true for OK and also for ITEM_NOT_OWNED; responseCode carries the raw billing
         * code.
         */
        void onConsume(boolean success, int responseCode);
    }

    /**
     * Nothing is consumed until the user presses OK in the dialog; the cancel button closes it
     * without calling the listener.
     */
    public void consumeItem(Context context, String itemText, final String purchaseToken, final OnConsumeItemListener listener) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        builder.setTitle("Consume: " + itemText);
        builder.setMessage("Consume this item?");

        builder.setPositiveButton("OK", (dialog, which) -> {

            final Handler handler = new Handler(Looper.getMainLooper());

            final Context context1 = context;

            //Builderをコールバック外で宣言
            ConsumeParams.Builder params;
            params = ConsumeParams.newBuilder();
            params.setPurchaseToken(purchaseToken);

            ConsumeResponseListener consumeResponseListener;

            consumeResponseListener = (billingResult, purchaseToken1) -> {

                String resultString;
                boolean isSuccess = true;

                // Maps the result: OK and ITEM_NOT_OWNED leave isSuccess true with different
                // messages, and every other code sets it false and puts the code in the message.
                switch( billingResult.getResponseCode() ) {

                    case BillingClient.BillingResponseCode.OK:
                        resultString = itemText +  " : " + purchaseToken + " has been consumed";
                        break;

                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                        resultString = itemText +  " is not yours! [ITEM_NOT_OWNED]";
                        break;

                    default:
                        isSuccess = false;
                        resultString = itemText + " : " + purchaseToken + " (" + billingResult.getResponseCode() + ") failed to consume!!";
                }

                // A final copy is needed because the lambda below cannot capture isSuccess, which
                // the switch reassigns.
                final boolean isSuccess2 = isSuccess;
                // Only the listener call is posted to the main thread; the toast and log below run
                // directly in the consume callback.
                handler.post(() -> listener.onConsume(isSuccess2, billingResult.getResponseCode()));

                showToast( context1, resultString);
                Log.d(TAG, resultString);
            };

            billingClient.consumeAsync(params.build(), consumeResponseListener);
        });

        // A null listener makes the cancel button just dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog2 = builder.create();
        dialog2.show();
    }


    /**
     * 購入フローを起動します
     */
    public void tryToLaunchBillingFlow( Activity activity, String productId) {

        if (billingClient == null) {
            return;
        }

        // The details query asks for exactly one INAPP product, the one passed in.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        productList.add(product);

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {

                    // check billingResult
                    // process returned productDetailsList

                    Log.d(TAG, "billingResult.getResponseCode() = " + billingResult.getResponseCode() );

                // Only an OK result launches the flow; any other code ends after the log line
                // above.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The first entry is the details for the single product requested.
                    ProductDetails productDetails = productDetailsList.get(0);

                    BillingFlowParams.ProductDetailsParams productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails)
                            .build();

                    List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                    list.add( productDetailsParamsList );

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(list)
                            .build();

                    // An activity reference from which the billing flow will be launched.
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            });
    }


    /**
     * 購入結果ハンドル
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        Log.d(TAG, "onPurchasesUpdated = " + billingResult.getResponseCode() );

        // Results are dropped when no OnPurchaseListener has been set, so setOnPurchaseListener
        // must be called before launching the purchase flow.
        if ( billingClient == null || purchaseListener == null) {
            return;
        }

        // 購入状態分析
        if ( purchases == null ) {
            // A null list, as for a cancelled or failed flow, is reported as not purchased.
            purchaseListener.onComplete(false);

        } else {

            // The first PURCHASED entry reports true, is acknowledged and returns, so the listener
            // is called once; a list with only pending purchases falls through to false.
            for (Purchase purchase : purchases ) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchaseListener.onComplete(true);
                    acknowledgePurchase( purchase );
                   return;
                }
            }
            purchaseListener.onComplete(false);
        }
    }


    /**
     * 購入リスナーの設定
     */
    public void setOnPurchaseListener(OnPurchaseListener listener) {
        // Replaces any previous listener; passing null stops purchase results from being
        // forwarded.
        this.purchaseListener = listener;
    }

    /**
     * billingClientの接続を終了する
     */
    public void endConnection() {
        // Call when the helper is no longer needed; the client is not reconnected afterwards.
        if ( billingClient != null ) {
            billingClient.endConnection();
        }
    }
}
