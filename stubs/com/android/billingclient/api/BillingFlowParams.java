// Stand-in for Google Play Billing in this build: what launchBillingFlow is asked to sell, given
// either as product details (newer callers) or as sku details (legacy callers).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * productId takes the first product details set in the list, else the sku details' id, else null.
 */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParams;
    private final SkuDetails skuDetails;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParams, SkuDetails skuDetails) {
        this.productDetailsParams = productDetailsParams;
        this.skuDetails = skuDetails;
    }

    /** Id of the product to sell, or null when the params name none. */
    String productId() {
        for (ProductDetailsParams p : productDetailsParams)
            if (p.productDetails != null)
                return p.productDetails.getProductId();
        return skuDetails != null ? skuDetails.getSku() : null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<ProductDetailsParams> productDetailsParams = new ArrayList<>();
        private SkuDetails skuDetails;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productDetailsParams.clear();
            productDetailsParams.addAll(list);
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * No check here: params with no product named still build, unlike Play Billing, whose
         * build throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(new ArrayList<>(productDetailsParams), skuDetails);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
