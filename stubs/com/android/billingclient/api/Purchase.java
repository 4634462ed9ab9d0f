// Stand-in for Google Play Billing in this build: a purchase, read from the JSON receipt it was
// made from (keys: orderId, productId, purchaseTime, purchaseState, purchaseToken, acknowledged).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(@NonNull String originalJson, @NonNull String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    /** Null when the receipt has no order id. */
    public String getOrderId() {
        return json.has("orderId") ? json.optString("orderId") : null;
    }

    public List<String> getSkus() {
        List<String> skus = new ArrayList<>();
        if (json.has("productId"))
            skus.add(json.optString("productId"));
        return skus;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** One of PurchaseState; 0 when the receipt has none. */
    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
