// Stand-in for Google Play Billing in this build: the product ids a details query asks about.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<String> productIds = new ArrayList<>();

    private QueryProductDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> products) {
            params.productIds.clear();
            for (Product product : products)
                params.productIds.add(product.productId);
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    /** One product asked about. The stand-in sells one-time products only, so the type is not looked at. */
    public static final class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }
}
