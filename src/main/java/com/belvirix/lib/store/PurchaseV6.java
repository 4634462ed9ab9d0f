/*
 * Implements IPurchaseClient with the ProductDetails-based billing calls, always for in-app
 * (INAPP) products; PurchaseProcessor picks it when its feature check returns OK. purchase needs a
 * SkuProductDetail built from ProductDetails. The query methods build parameter objects and relay
 * results to the caller's listener.
 */
package com.belvirix.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;

public class PurchaseV6 implements IPurchaseClient {

    @Override
    public int purchase(BillingClient billingClient, SkuProductDetail skuProductDetail) {
        // The flow takes a list of product entries; exactly one is sent, so each call buys a
        // single product.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuProductDetail.getProductDetails())
                .build());

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // As in PurchaseLegacy, this is only the launch code; the purchase outcome arrives through
        // the client's purchases-updated listener.
        BillingResult res = billingClient.launchBillingFlow(NorvanexEngine.getActivity(), params);
        return res.getResponseCode();
    }

    @Override
    public void queryDetailsAsync(BillingClient billingClient, String[] ids,
                                         @NonNull PurchasesQueryListener listener) {
        // Each id becomes its own product entry of type INAPP in one request; for example, ids {a,
        // b} give two entries.
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (String id : ids) {

            list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(list)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // result stays empty on any code other than OK, so the listener always gets a
                    // non-null list. On OK each ProductDetails is wrapped in a SkuProductDetail,
                    // whose price fields come from the one-time offer.
                    List<SkuProductDetail> result  = new ArrayList<>();

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        for (ProductDetails skuDetails : productDetailsList) {
                            SkuProductDetail converted = new SkuProductDetail(skuDetails);
                            result.add(converted);
                        }
                    }

                    listener.onQueryDetailsResponse(billingResult, result);
                });
    }

    @Override
    public void queryPurchaseAsync(BillingClient billingClient,
                                          @NonNull PurchasesResponseListener listener) {

        // Queries current INAPP purchases; the method reference adapts the library listener to the
        // interface's.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(params, listener::onQueryPurchasesResponse);
    }

    @Override
    public void queryPurchaseHistoryAsync(BillingClient billingClient,
                                                 @NonNull PurchaseHistoryResponseListener listener) {

        // The history query is limited to INAPP, and results go straight to the caller's listener,
        // which for restore is PurchaseProcessor.
        QueryPurchaseHistoryParams pchParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchaseHistoryAsync(pchParams, listener);
    }
}
