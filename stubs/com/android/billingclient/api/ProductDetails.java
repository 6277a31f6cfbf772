package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's product details: the product id asked for.
 */
public class ProductDetails {

    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
