/*
 * Drives purchases, restores and ownership queries for in-app products and reports each outcome to
 * a native object through the native on* callbacks. It builds one BillingClient with pending
 * purchases enabled, registers itself as the purchase-update listener, and wraps the client in a
 * Connection that ProductsList and PurchasesQueryOperation share. Each public action is an
 * Operation given to that Connection, so it runs once setup succeeds or takes its fail branch
 * otherwise. Billing results are handed to NorvanexEngine.runOnGLThread before any native method
 * is called.
 */
package com.daldara.lib.store;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;

public class PurchaseProcessor implements PurchasesUpdatedListener,
    ConsumeResponseListener, PurchaseHistoryResponseListener, AcknowledgePurchaseResponseListener {
    /**
     * Handle to the native counterpart; package-private so PurchasesQueryOperation can pass it to
     * the native callbacks.
     */
    final ByteBuffer _cppObject;
    /**
     * Built in a field initializer, before the constructor body runs, and the Connection below
     * starts connecting as soon as the object is created.
     */
    final BillingClient _client = BillingClient.newBuilder(NorvanexEngine.getActivity())
            .setListener(this).enablePendingPurchases().build();
    private final Connection _connection = new Connection(_client);

    public PurchaseProcessor(ByteBuffer cppObject) {
        _cppObject = cppObject;
    }

    private native void onRestored(ByteBuffer cppObject);
    private native void onStartPurchasing(ByteBuffer cppObject);
    /**
     * Package-private, like onSuccess, so PurchasesQueryOperation can report through them.
     */
    final native void onFailed(ByteBuffer cppObject);
    final native void onSuccess(ByteBuffer cppObject, Product[] productDetails);
    private native void onAlreadyOwned(ByteBuffer cppObject);

    private Product Convert(PurchaseHistoryRecord purchase) throws JSONException{
        return new Product(purchase.getOriginalJson(), purchase.getSignature());
    }

    /**
     * Keeps only purchases in the PURCHASED state, dropping pending ones; a purchase whose JSON
     * fails to parse is logged and skipped without ending the loop. For example, three purchases,
     * one pending and one unparsable, yield a one-element array.
     */
    final Product[] HandlePurchases(@Nullable List<Purchase> purchases) {
        ArrayList<Product> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                try {
                    list.add(new Product(purchase));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list.toArray(new Product[0]);
    }

    /**
     * Acknowledges a purchase only if it is not yet acknowledged; already-acknowledged products
     * and failed setup do nothing, and the response is not examined.
     */
    public void acknowledge(Product product) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
            }

            @Override
            protected void perform(BillingClient billingClient) {
                if (!product.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(product.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }

    /**
     * Consumes the purchase token so the item can be bought again; results reach
     * onConsumeResponse, which only logs non-OK codes, and failed setup does nothing.
     */
    public void consume(Product product) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
            }

            @Override
            protected void perform(BillingClient billingClient) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(product.getPurchaseToken())
                        .build();
                billingClient.consumeAsync(consumeParams, PurchaseProcessor.this);
            }
        });
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
        int code = billingResult.getResponseCode();
        if (code != BillingClient.BillingResponseCode.OK)
            Log.w("InapErr", "consume error:" + code);
    }

    public Connection getConnection() {
        return _connection;
    }

    /**
     * Restore result: each history record becomes a Product, and native code gets onSuccess with
     * the whole array, then onRestored. A record whose JSON fails to parse leaves a null slot at
     * its index, so the array length matches the record count.
     */
    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Product[] restored = new Product[list.size()];
                    for (int i = 0; i < list.size(); ++i) {
                        try {
                            restored[i] = Convert(list.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    onSuccess(_cppObject, restored);
                    onRestored(_cppObject);
                }
                else
                    onFailed(_cppObject);
            }
        });
    }

    /**
     * Purchase-flow results: OK reports only PURCHASED items through HandlePurchases,
     * ITEM_ALREADY_OWNED gets its own callback, and every other code reports failure.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    onSuccess(_cppObject, HandlePurchases(list));
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                    onAlreadyOwned(_cppObject);
                else
                    onFailed(_cppObject);
            }
        });
    }

    /**
     * Opens the purchase screen for one SKU; onStartPurchasing only means the flow launched, and
     * the outcome arrives later through onPurchasesUpdated.
     */
    public void purchase(SkuDetails productDetails) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onFailed(_cppObject);
            }

            @Override
            protected void perform(BillingClient billingClient) {
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(productDetails).build();
                // launchBillingFlow returns at once, so its code is captured here and reported on
                // the GL thread.
                int responseCode = billingClient.launchBillingFlow(NorvanexEngine.getActivity(), params).getResponseCode();

                NorvanexEngine.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseCode == BillingClient.BillingResponseCode.OK)
                            onStartPurchasing(_cppObject);
                        else
                            onFailed(_cppObject);
                    }
                });
            }
        });
    }

    /**
     * Synchronous query of owned in-app items, done only if the client is already connected; it
     * never waits for or starts a connection. It returns an empty array when not ready, on a
     * non-OK code, on a null list, or if any purchase fails to parse. Unlike HandlePurchases it
     * keeps purchases in every state.
     */
    public Product[] queryPurchases() {
        if (_client.isReady()) {
            Purchase.PurchasesResult result = _client.queryPurchases(BillingClient.SkuType.INAPP);
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && result.getPurchasesList() != null) {
                ArrayList<Product> list = new ArrayList<>();
                try {
                    for (Purchase purchase : result.getPurchasesList())
                        list.add(new Product(purchase));
                }
                catch (JSONException ignored) {
                    return new Product[0];
                }
                return list.toArray(new Product[0]);
            }
        }
        return new Product[0];
    }

    /**
     * Asynchronous counterpart: it goes through the Connection, so it waits for setup, and reports
     * via onSuccess or onFailed.
     */
    public void queryPurchasesAsync() {
        _connection.perform(new PurchasesQueryOperation(this));
    }


    /**
     * Restores from purchase history; answers arrive in onPurchaseHistoryResponse.
     */
    public void restore() {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                onFailed(_cppObject);
            }

            @Override
            protected void perform(BillingClient billingClient) {
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, PurchaseProcessor.this);
            }
        });
    }
}
