/*
 * Wraps a billing Purchase rebuilt from its original JSON and signature, returning an empty string
 * for a missing order ID and giving a single-SKU accessor.
 */
package com.belvirix.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public class Product  extends Purchase {

    public Product(@NonNull String purchaseJson, @NonNull String signature)
            throws JSONException {
        super(purchaseJson, signature);
    }

    public Product(@NonNull Purchase peer)
            throws JSONException {
        super(peer.getOriginalJson(), peer.getSignature());   }

    @Override
    public String getOrderId()
    {
        if (super.getOrderId() == null)
            return "";
        return super.getOrderId();
    }

    public String getSku()
    {
        // Returns only the first entry of getSkus; any further SKUs on the purchase are not
        // reported.
        return getSkus().get(0);
    }

}
