/*
 * Wraps a purchase as its own type, rebuilt from the purchase's JSON and signature; getSku returns
 * only the first SKU listed.
 */
package com.daldara.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public class Product extends Purchase {
    public Product(@NonNull String originalJson, @NonNull String signature) throws JSONException {
        super(originalJson, signature);
    }

    public String getSku() {
        return getSkus().get(0);
    }

    public Product(@NonNull Purchase purchase) throws JSONException {
        super(purchase.getOriginalJson(), purchase.getSignature());
    }
}
