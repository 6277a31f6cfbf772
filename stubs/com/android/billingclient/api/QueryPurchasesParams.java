package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's purchases query. Every product here is an in-app one, so the
 * type is not kept.
 */
public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
