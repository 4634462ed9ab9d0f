// Stand-in for Google Play Billing in this build: a purchase history query. The stand-in sells one-time
// products only, so the product type is taken and not looked at.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private QueryPurchaseHistoryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
