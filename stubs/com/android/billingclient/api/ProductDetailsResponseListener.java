// Stand-in for Google Play Billing in this build: answer of BillingClient.queryProductDetailsAsync.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> details);
}
