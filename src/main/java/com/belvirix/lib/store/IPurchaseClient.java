/*
 * Abstracts how a purchase flow is launched and how product details, current purchases and
 * purchase history are queried, so PurchaseV6 and PurchaseLegacy can be swapped at runtime. Each
 * query answers asynchronously through a listener, and product details come back as
 * SkuProductDetail.
 */
package com.belvirix.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public interface IPurchaseClient {
    interface PurchasesQueryListener {
        void onQueryDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<SkuProductDetail> skuDetailsList);
    }

    interface PurchasesResponseListener {
        void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
    }

    /**
     * Returns the BillingResponseCode of launching the flow; the purchase outcome arrives later
     * through the client's purchases-updated listener.
     */
    int purchase(BillingClient billingClient, SkuProductDetail skuProductDetail);

    void queryDetailsAsync(BillingClient billingClient, String[] ids, @NonNull PurchasesQueryListener listener);

    void queryPurchaseAsync(BillingClient billingClient, @NonNull PurchasesResponseListener listener);

    void queryPurchaseHistoryAsync(BillingClient billingClient, @NonNull PurchaseHistoryResponseListener listener);
}
