// Stand-in for Google Play Billing in this build: answer of BillingClient.consumeAsync, with the token it was given.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
