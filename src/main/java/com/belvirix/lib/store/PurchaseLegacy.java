/*
 * Implements IPurchaseClient with the SkuDetails-based billing calls, always for in-app (INAPP)
 * products. purchase launches the flow on the engine's activity. The query methods forward to the
 * client with the INAPP type and relay results to the caller's listener.
 */
package com.belvirix.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;

public class PurchaseLegacy implements IPurchaseClient {
    @Override
    public int purchase(BillingClient billingClient, SkuProductDetail skuProductDetail) {
        // getSkuDetails is set only when the SkuProductDetail was built from SkuDetails, so the
        // detail must have been loaded through this class.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuProductDetail.getSkuDetails())
                .build();

        BillingResult res = billingClient.launchBillingFlow(NorvanexEngine.getActivity(), params);

        return res.getResponseCode();
    }

    @Override
    public void queryDetailsAsync(BillingClient billingClient, String[] ids,
                                         @NonNull PurchasesQueryListener listener) {

        SkuDetailsParams.Builder skuDetailsParamsBuilder =
                SkuDetailsParams.newBuilder();

        skuDetailsParamsBuilder
                .setSkusList(Arrays.asList(ids))
                .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                (billingResult, list) -> {

                    // result is filled only on OK with a non-null list, so the listener always
                    // gets a non-null list, empty on any error code. The raw BillingResult is
                    // passed on for the caller to check.
                    List<SkuProductDetail> result = new ArrayList<>();

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (list != null) {
                            for (SkuDetails skuDetails : list) {
                                SkuProductDetail converted = new SkuProductDetail(skuDetails);
                                result.add(converted);
                            }
                        }
                    }

                    listener.onQueryDetailsResponse(billingResult, result);
                });
    }

    @Override
    public void queryPurchaseAsync(BillingClient billingClient,
                                          @NonNull PurchasesResponseListener listener) {

        // The method reference adapts the library's purchases listener to the interface's
        // listener, which has the same parameters.
        billingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                listener::onQueryPurchasesResponse);
    }

    @Override
    public void queryPurchaseHistoryAsync(BillingClient billingClient,
                                                 @NonNull PurchaseHistoryResponseListener listener) {

        billingClient.queryPurchaseHistoryAsync(
                BillingClient.SkuType.INAPP,
                listener);
    }
}
