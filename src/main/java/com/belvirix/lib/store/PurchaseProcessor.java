/*
 * Bridges native code to Google Play Billing. Each public request is wrapped in an Operation and
 * handed to a shared Connection, which runs it once the client is set up. On setup, the post-load
 * operation picks PurchaseV6 or PurchaseLegacy by a feature check and stores it in a static field
 * that later operations read. Results come back through billing listeners, are turned into Product
 * arrays, and are reported to the native object in _cppObject, usually after moving to the
 * engine's GL thread.
 */
package com.belvirix.lib.store;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;

// [C++/android/jni] communication bridge, that handles purchase for C++ library platform-agnostic interface.
// version-dependant logic is extracted to separate IPurchaseClient implementations and here selected runtime.

public class PurchaseProcessor implements PurchasesUpdatedListener, ConsumeResponseListener,
                                PurchaseHistoryResponseListener, AcknowledgePurchaseResponseListener {
    /**
     * Used by ProductsList; isOk is true only for BillingResponseCode.OK, and the list is null
     * when the connection failed.
     */
    public interface ProductsListQueryListener {
        void onQueryDetailsResponse(boolean isOk, @Nullable List<SkuProductDetail> skuDetailList);
    }

    /**
     * Keeps only purchases in PURCHASED state, so pending ones are dropped; a purchase whose JSON
     * fails to parse again is logged and skipped. Example: three purchases with one PENDING give
     * an array of two.
     */
    private Product[]  HandlePurchases(@Nullable List<Purchase> purchaseList) {
        ArrayList<Product> result = new ArrayList<>();

        for (Purchase p: purchaseList) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                try {
                    result.add(new Product(p));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        return result.toArray(new Product[0]);
    }

    /**
     * Rebuilds a history record as a Product from its JSON and signature, so restored items have
     * the same type as live purchases.
     */
    private Product Convert(PurchaseHistoryRecord r) throws JSONException {
        return new Product(r.getOriginalJson(), r.getSignature());
    }

    /**
     * Native handle passed back unchanged to every native callback.
     */
    private final ByteBuffer _cppObject;
    private final Connection _connection;
    
    /**
     * Native callbacks; only onSuccess carries purchases, the others carry just the handle.
     */
    private native void onSuccess(ByteBuffer cpp, Product[] products);
    private native void onFailed(ByteBuffer cpp);
    private native void onStartPurchasing(ByteBuffer cpp);
    private native void onRestored(ByteBuffer cpp);
    private native void onAlreadyOwned(ByteBuffer cpp);

    public PurchaseProcessor(ByteBuffer cppObject) {

        // Registering this as the listener sends every purchase-flow result to onPurchasesUpdated.
        // enablePendingPurchases allows purchases in PENDING state, which HandlePurchases later
        // filters out.
        BillingClient client = BillingClient.newBuilder(NorvanexEngine.getActivity())
                .setListener(this) // purchase listener
                .enablePendingPurchases()
                .build();

        _connection = new Connection(client);
        _cppObject = cppObject;

        // choose the purchase client implementation supported by the connected billing service
        _connection.postLoadOperation(new Operation() {
            @Override
            protected void fail() {
                // Only logs, leaving _purchaseClient unchanged.
                Log.w("purch", "postLoadOperation fail!!!!!!");
            }

            @Override
            protected void perform(BillingClient client) {
                // A supported result picks the ProductDetails-based client; any other code falls
                // back to the SkuDetails-based one.
                if (client.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK)
                    setPurchaseClient(new PurchaseV6());
                else
                    setPurchaseClient(new PurchaseLegacy());
            }
        });

        // Connect comes after postLoadOperation is set, so the implementation choice is in place
        // before setup can finish and queued operations run.
        _connection.Connect();
    }

    /**
     * Static, so it is shared by all instances and the last setup to finish decides the
     * implementation for all of them.
     */
    private static IPurchaseClient _purchaseClient; // selected once the billing connection is set up

    static IPurchaseClient getPurchaseClient() {
        return _purchaseClient;
    }

    static void setPurchaseClient(IPurchaseClient client) {
        _purchaseClient = client;
    }

    public IPurchaseClient purchaseClient()
    {
        return _purchaseClient;
    }

    /**
     * Queries purchase history and consumes every record that parses, so previously bought in-app
     * items can be bought again; consume results go to onConsumeResponse. Records that fail to
     * parse are skipped, and a connection failure does nothing.
     */
    public void PurchaseClean()
    {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
            }

            @Override
            protected void perform(BillingClient client) {
                IPurchaseClient purchaseClient = getPurchaseClient();
                PurchaseHistoryResponseListener listener = (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null) {
                            for (PurchaseHistoryRecord p: skuDetailsList) {
                                try {
                                    Product p1 = Convert(p);
                                    consume(p1);
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    }
                };
                purchaseClient.queryPurchaseHistoryAsync(client, listener);
            }
        });
    }

    /**
     * Acknowledges only a purchase not yet acknowledged; both the response and a connection
     * failure are ignored.
     */
    public void acknowledge(Product purchase)
    {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
            }

            @Override
            protected void perform(BillingClient client) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    client.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Consumes by purchase token; the result reaches onConsumeResponse, which only logs codes
     * other than OK.
     */
    public void consume(Product purchase)
    {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
            }

            @Override
            protected void perform(BillingClient client) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                client.consumeAsync(consumeParams, PurchaseProcessor.this);
            }
        });
    }

    public Connection getConnection()
    {
        return _connection;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("InapErr", "consume error:" + billingResult.getResponseCode());
        }
    }

    /**
     * Reached from restore, on the GL thread. On OK every history record is converted and reported
     * through onSuccess, then onRestored marks the end of the restore; a record that fails to
     * parse leaves a null slot in the array. Any other code reports onFailed.
     */
    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        NorvanexEngine.runOnGLThread(() -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Product [] products = new Product[list.size()];
                        for(int i = 0; i < list.size(); ++i) {
                            try {
                                products[i] = Convert(list.get(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                onSuccess(_cppObject, products);
                onRestored(_cppObject);
            } else {
                onFailed(_cppObject);
            }
        });
    }

    /**
     * Result of a flow started by purchase. OK reports PURCHASED items through HandlePurchases,
     * ITEM_ALREADY_OWNED has its own callback, and any other code, such as USER_CANCELED, reports
     * onFailed.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

        NorvanexEngine.runOnGLThread(() -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onSuccess(_cppObject, HandlePurchases(list));
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                onAlreadyOwned(_cppObject);
            } else {
                onFailed(_cppObject);
            }
        });
    }

    /**
     * The returned code only tells whether the billing UI launched: OK reports onStartPurchasing,
     * anything else onFailed. The final result arrives later through onPurchasesUpdated.
     */
    public void purchase(SkuProductDetail skuDetails) {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                notifyFailed(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
            }

            @Override
            protected void perform(BillingClient client) {
                int code = getPurchaseClient().purchase(client, skuDetails);

                NorvanexEngine.runOnGLThread(() -> {
                    if (code == BillingClient.BillingResponseCode.OK) {
                        notifyStartPurchasing(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
                    } else {
                        notifyFailed(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
                    }
                });
            }
        });
    }

    // Runs the query at once when connected, otherwise it is queued until the billing connection is set up.
    public void queryDetailsAsync(String[] ids, @NonNull ProductsListQueryListener listener) {
        _connection.perform(
                new Operation() {
                    @Override
                    protected void perform(BillingClient client) {
                        IPurchaseClient purchaseClient = getPurchaseClient();

                        // Reduces the BillingResult to a success flag and passes on the list,
                        // which both IPurchaseClient implementations fill only on OK.
                        IPurchaseClient.PurchasesQueryListener callback =
                                (billingResult, skuDetailList) ->
                                        listener.onQueryDetailsResponse(
                                                billingResult.getResponseCode() ==
                                                        BillingClient.BillingResponseCode.OK,
                                                skuDetailList);

                        purchaseClient.queryDetailsAsync(client, ids, callback);
                    }

                    @Override
                    protected void fail() {
                        // Unlike the success path, this runs on the GL thread, because Operation
                        // posts fail there.
                        listener.onQueryDetailsResponse(false,null);
                    }
                });
    }

    /**
     * Reports currently owned purchases in PURCHASED state through onSuccess, or onFailed on an
     * error code or a connection failure. The callback moves to the GL thread before any native
     * call.
     */
    public void queryPurchasesAsync() {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                notifyFailed(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
            }

            @Override
            protected void perform(BillingClient billingClient) {
                IPurchaseClient.PurchasesResponseListener callback = (billingResult, purchasesList) -> {
                    NorvanexEngine.runOnGLThread(() -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            notifySuccess(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this),
                                    handlePurchasesFor(PurchaseProcessor.this, purchasesList));
                        } else {
                            notifyFailed(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
                        }
                    });
                };

                getPurchaseClient().queryPurchaseAsync(billingClient, callback);
            }
        });
    }

    // Restored purchases are delivered through onPurchaseHistoryResponse.
    public void restore() {
        _connection.perform(new Operation() {
            @Override
            protected void fail() {
                notifyFailed(PurchaseProcessor.this, getCppObject(PurchaseProcessor.this));
            }

            @Override
            protected void perform(BillingClient client) {
                getPurchaseClient().queryPurchaseHistoryAsync(client, PurchaseProcessor.this);
            }
        });
    }

    /**
     * Static accessors that take the processor explicitly; the Operation bodies above call them
     * with PurchaseProcessor.this.
     */
    static ByteBuffer getCppObject(PurchaseProcessor processor) { return processor._cppObject; }
    /**
     * The raw List is passed to HandlePurchases unchecked.
     */
    static Product[] handlePurchasesFor(PurchaseProcessor processor, List p) { return processor.HandlePurchases(p); }
    static void notifyFailed(PurchaseProcessor processor, ByteBuffer cppObject){ processor.onFailed(cppObject); }
    static void notifyStartPurchasing(PurchaseProcessor processor, ByteBuffer cppObject){ processor.onStartPurchasing(cppObject); }
    static void notifySuccess(PurchaseProcessor processor, ByteBuffer cppObject, Product[] products){ processor.onSuccess(cppObject, products); }
}
