// Stand-in for Google Play Billing in this build: the shop behind every BillingClient, holding its
// catalogue, the purchases made and not consumed, the purchase history, and the "paid" switch that
// only test code turns on (it is package-private; the tests reach it from the same package).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StandInStore {
    /**
     * The store's catalogue, set in the store as a store listing would be (not read from the app):
     * "product id;price;ISO currency". Only these products are sold; other ids get no details.
     */
    private static final String[] CATALOGUE = {
            "com.selrelor.fftc.coins_small;0.99;USD",
            "com.selrelor.fftc.coins_large;4.99;USD",
            "com.selrelor.fftc.no_ads;2.99;USD",
    };
    static final String SIGNATURE = "stand-in-unsigned";
    private static final Map<String, BigDecimal> PRICES = new LinkedHashMap<>();
    private static final Map<String, Currency> CURRENCIES = new LinkedHashMap<>();
    private static final List<Purchase> HELD = new ArrayList<>();
    /** The latest purchase of each product, consumed or not, as history queries answer. */
    private static final Map<String, Purchase> HISTORY = new LinkedHashMap<>();
    private static volatile boolean paid;
    private static boolean failNextSetup;
    private static int orders;

    static {
        for (String entry : CATALOGUE) {
            String[] fields = entry.split(";");
            PRICES.put(fields[0], new BigDecimal(fields[1]));
            CURRENCIES.put(fields[0], Currency.getInstance(fields[2]));
        }
    }

    private StandInStore() {
    }

    static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    static boolean isPaid() {
        return paid;
    }

    /** Forgets every purchase and turns the paid switch off; the catalogue stays. */
    static synchronized void reset() {
        HELD.clear();
        HISTORY.clear();
        paid = false;
        failNextSetup = false;
    }

    /** The next BillingClient.startConnection ends BILLING_UNAVAILABLE, as with no Play Store (tests). */
    static synchronized void failNextSetup() {
        failNextSetup = true;
    }

    static synchronized boolean takeSetupFailure() {
        boolean fails = failNextSetup;
        failNextSetup = false;
        return fails;
    }

    static synchronized boolean sells(String productId) {
        return PRICES.containsKey(productId);
    }

    private static String formatted(String productId) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(CURRENCIES.get(productId));
        return format.format(PRICES.get(productId));
    }

    private static long micros(String productId) {
        return PRICES.get(productId).movePointRight(6).longValue();
    }

    /** Details of the ids in the catalogue, in the order asked; unknown ids get none. */
    static synchronized List<ProductDetails> productDetails(List<String> ids) {
        List<ProductDetails> result = new ArrayList<>();
        for (String id : new LinkedHashSet<>(ids))
            if (sells(id))
                result.add(new ProductDetails(id, id, "Stand-in product " + id,
                        new ProductDetails.OneTimePurchaseOfferDetails(formatted(id), micros(id),
                                CURRENCIES.get(id).getCurrencyCode())));
        return result;
    }

    static synchronized List<SkuDetails> skuDetails(List<String> ids) {
        List<SkuDetails> result = new ArrayList<>();
        for (String id : new LinkedHashSet<>(ids))
            if (sells(id))
                result.add(new SkuDetails(id, id, "Stand-in product " + id, formatted(id), micros(id),
                        CURRENCIES.get(id).getCurrencyCode()));
        return result;
    }

    /** The held purchase of productId, or the one with token; either may be null. */
    private static Purchase held(String productId, String token) {
        for (Purchase p : HELD)
            if (p.getSkus().contains(productId) || p.getPurchaseToken().equals(token))
                return p;
        return null;
    }

    private static Purchase purchase(JSONObject json) {
        try {
            return new Purchase(json.toString(), SIGNATURE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes and holds a purchase of productId; null when one is held already. */
    static synchronized Purchase buy(String productId) {
        if (held(productId, null) != null)
            return null;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "stand-in-order-" + (++orders))
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", "stand-in-token-" + UUID.randomUUID())
                    .put("acknowledged", false);
            Purchase purchase = purchase(json);
            HELD.add(purchase);
            HISTORY.put(productId, purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(HELD);
    }

    static synchronized List<PurchaseHistoryRecord> history() {
        List<PurchaseHistoryRecord> result = new ArrayList<>();
        for (Purchase p : HISTORY.values())
            result.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
        return result;
    }

    static synchronized int acknowledge(String token) {
        Purchase p = held(null, token);
        if (p == null)
            return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        try {
            HELD.set(HELD.indexOf(p), purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return BillingClient.BillingResponseCode.OK;
    }

    static synchronized int consume(String token) {
        Purchase p = held(null, token);
        if (p == null)
            return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        HELD.remove(p);
        return BillingClient.BillingResponseCode.OK;
    }
}
