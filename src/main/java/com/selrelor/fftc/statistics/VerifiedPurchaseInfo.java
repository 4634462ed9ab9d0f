/*
 * Holds data for a verified purchase report: product name, currency code, unique id, the billing
 * purchase and the price; FirebaseReporter reads the name, currency and price. The constructor
 * takes uniqueId and price before currencyCode.
 */
package com.selrelor.fftc.statistics;

import com.android.billingclient.api.Purchase;
import com.belvirix.lib.store.Product;

public class VerifiedPurchaseInfo {
    public String productName;
    public String currencyCode;
    public String uniqueId;
    public Purchase purchase;
    public double price;

    public VerifiedPurchaseInfo(String productName, String uniqueId, double price, String currencyCode, Product purchase){
        this.currencyCode = currencyCode;
        this.productName = productName;
        this.uniqueId = uniqueId;
        this.purchase = purchase;
        this.price = price;
    }
}
