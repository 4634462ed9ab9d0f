/*
 * Queries owned in-app purchases asynchronously for a PurchaseProcessor and reports the outcome to
 * its native object. It reads the processor's package-private client and handle, filters results
 * through HandlePurchases so only PURCHASED items reach onSuccess, and sends any non-OK code or
 * failed setup to onFailed.
 */
package com.daldara.lib.store;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import org.norvanex.lib.NorvanexEngine;

class PurchasesQueryOperation extends Operation {
    final PurchaseProcessor purchaseProcessor;
    PurchasesQueryOperation(PurchaseProcessor processor) {
        purchaseProcessor = processor;
    }

    @Override
    protected void fail() {
        purchaseProcessor.onFailed(purchaseProcessor._cppObject);
    }

    @Override
    protected void perform(BillingClient billingClient) {
        // The result goes to handleResult, which posts to the GL thread before any native callback
        // is made.
        purchaseProcessor._client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (BillingResult billingResult, List<Purchase> list) -> this.handleResult(billingResult, list));
    }

    private void handleResult(BillingResult billingResult, List<Purchase> list) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    purchaseProcessor.onSuccess(purchaseProcessor._cppObject, purchaseProcessor.HandlePurchases(list));
                else
                    purchaseProcessor.onFailed(purchaseProcessor._cppObject);
            }
        });
    }
}
