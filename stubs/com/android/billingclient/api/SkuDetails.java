// Stand-in for Google Play Billing in this build: a product as a legacy details query answers it,
// built by StandInStore from its catalogue.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String title, String description, String price, long priceAmountMicros,
               String priceCurrencyCode) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The price formatted for display, with its currency. */
    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
