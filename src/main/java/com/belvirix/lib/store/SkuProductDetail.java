/*
 * Holds product details in one shape whichever billing API produced them. Each constructor copies
 * ID, title, description, formatted price, currency code and micros, and keeps its source object
 * for later purchase calls. Only the reference matching the source type is set; the other stays
 * null.
 */
package com.belvirix.lib.store;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

public class SkuProductDetail {
    private final String price;
    private final String sku;
    private final String descr;
    /**
     * Price in millionths of the currency unit, for example 1990000 for 1.99.
     */
    private final long micros;
    private final String code;
    private final String title;
    private SkuDetails _skuItem;
    private ProductDetails _detailItem;

    public String getDescription() {
        return descr;
    }
    public String getPrice() {
        return price;
    }
    public long getPriceAmountMicros() {
        return micros;
    }
    public String getPriceCurrencyCode() {
        return code;
    }
    public ProductDetails getProductDetails() {
        return _detailItem;
    }
    public String getSku() {
        return sku;
    }
    public SkuDetails getSkuDetails() {
        return _skuItem;
    }
    public String getTitle() {
        return title;
    }

    public SkuProductDetail(SkuDetails peer) {
        _skuItem = peer;
        sku = peer.getSku();
        title = peer.getTitle();
        descr = peer.getDescription();
        price = peer.getPrice();
        code = peer.getPriceCurrencyCode();
        micros = peer.getPriceAmountMicros();
    }

    public SkuProductDetail(ProductDetails peer) {
        _detailItem = peer;
        sku = peer.getProductId();
        title = peer.getTitle();
        descr = peer.getDescription();

        // Only a one-time purchase offer supplies a price. Without one, price and code become
        // "..." and micros becomes 0.
        ProductDetails.OneTimePurchaseOfferDetails offerDetails =  peer.getOneTimePurchaseOfferDetails();
        if (offerDetails != null) {
            price = offerDetails.getFormattedPrice();
            code = offerDetails.getPriceCurrencyCode();
            micros = offerDetails.getPriceAmountMicros();
            return;
        }

        price = "...";
        code = "...";
        micros = 0L;
    }
}
