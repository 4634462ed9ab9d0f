/*
 * Loads store details for a set of in-app SKUs and reports them to a native object held as a
 * ByteBuffer. load queues a query on the Connection shared by a PurchaseProcessor. The response
 * lands in onSkuDetailsResponse, which keeps the list on success and forwards the success flag and
 * array to onLoaded on the GL thread.
 */
package com.daldara.lib.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;

public class ProductsList implements SkuDetailsResponseListener {
    /**
     * Native-side handle, passed back unchanged with every onLoaded call.
     */
    private final ByteBuffer _cppObject;
    private Connection _connection;
    private List<SkuDetails> _skuDetails;

    private native void onLoaded(ByteBuffer cppObject, boolean success, SkuDetails[] skuDetails);

    public ProductsList(ByteBuffer cppObject, PurchaseProcessor purchaseProcessor) {
        _connection = purchaseProcessor.getConnection();
        _cppObject = cppObject;
    }

    /**
     * Only valid once isLoaded is true, since _skuDetails stays null until a successful response.
     */
    public SkuDetails[] getSkuDetails() {
        return _skuDetails.toArray(new SkuDetails[0]);
    }

    public boolean isLoaded() {
        return _skuDetails != null;
    }

    public void load(String[] skus) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onLoaded(_cppObject, false, null);
            }

            @Override
            protected void perform(BillingClient billingClient) {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(Arrays.asList(skus)).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(), ProductsList.this);
            }
        });
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
        boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (success)
            _skuDetails = list;
        // Converted before posting so the Runnable captures a fixed array; a failed response may
        // still send a non-null array alongside success false.
        SkuDetails[] skuDetails = list != null ? list.toArray(new SkuDetails[0]) : null;
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onLoaded(_cppObject, success, skuDetails);
            }
        });
    }
}
