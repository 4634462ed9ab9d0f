// Stand-in for Google Play Billing in this build. It answers unpaid: a billing flow ends
// USER_CANCELED with no purchase; only test code can switch StandInStore to paid. Every answer
// reaches its listener later, on the main looper; the shop itself, with its catalogue, is StandInStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    /** Answer codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        /**
         * These numbers differ from Play Billing's, where ITEM_ALREADY_OWNED is 7, ITEM_NOT_OWNED
         * 8, DEVELOPER_ERROR 5 and BILLING_UNAVAILABLE 3, so only the named constants compare
         * alike.
         */
        public static final int ITEM_ALREADY_OWNED = 2;
        public static final int ITEM_NOT_OWNED = 3;
        public static final int DEVELOPER_ERROR = 4;
        public static final int BILLING_UNAVAILABLE = 5;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored in this stub, whereas Play Billing binds to the Play Store
        // service through it.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing in this stub, whereas Play Billing turns on support for pending
            // purchases here.
            return this;
        }

        public BillingClient build() {
            if (listener == null)
                throw new IllegalArgumentException("a PurchasesUpdatedListener is required");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        boolean unavailable = StandInStore.takeSetupFailure();
        main.post(() -> {
            ready = !unavailable;
            stateListener.onBillingSetupFinished(unavailable ? new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE) : OK);
        });
    }

    /** The stand-in serves both the product details and the legacy sku details calls. */
    public BillingResult isFeatureSupported(String feature) {
        // Every feature answers OK in this stub, whereas Play Billing can answer
        // FEATURE_NOT_SUPPORTED.
        return OK;
    }

    /** OK when the product is sold; its outcome then reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productId();
        if (productId == null || !StandInStore.sells(productId))
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        boolean paid = StandInStore.isPaid();
        // No purchase screen is shown and the activity is ignored, unlike Play Billing.
        main.post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            Purchase purchase = StandInStore.buy(productId);
            if (purchase == null)
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
            else
                listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        });
        return OK;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        main.post(() -> l.onProductDetailsResponse(OK, StandInStore.productDetails(params.productIds)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        main.post(() -> l.onSkuDetailsResponse(OK, StandInStore.skuDetails(params.skus)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        main.post(() -> l.onQueryPurchasesResponse(OK, StandInStore.purchases()));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        main.post(() -> l.onQueryPurchasesResponse(OK, StandInStore.purchases()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(OK, StandInStore.history()));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(OK, StandInStore.history()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        BillingResult result = new BillingResult(StandInStore.acknowledge(params.purchaseToken));
        main.post(() -> l.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        BillingResult result = new BillingResult(StandInStore.consume(params.purchaseToken));
        main.post(() -> l.onConsumeResponse(result, params.purchaseToken));
    }
}
