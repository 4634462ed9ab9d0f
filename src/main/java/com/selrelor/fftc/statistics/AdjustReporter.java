/*
 * Sends purchase, custom-event and ad-revenue data to the Adjust SDK and tags events with the
 * Amplitude device id as customer_user_id. Verified purchases become a revenue event under a fixed
 * event token, mirrored to ValidatorLogger as adjust_revenue. reportPurchaseVerifiedReal goes
 * through LogEvent under the name all_purchase and is also mirrored. Restore, user-property,
 * string-parameter LogEvent and GDPR calls are accepted and do nothing.
 */
package com.selrelor.fftc.statistics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.selrelor.fftc.store.ValidatorLogger;

import java.nio.ByteBuffer;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustReporter implements PurchaseReporter, RevenueReporter, AdsTrackingReporter, StatisticReporter {
    private final AdsStatistics _adsStatistics;

    public AdjustReporter(ByteBuffer ccpObject) {
        _adsStatistics = new AdsStatistics(ccpObject);
    }
    @Override
    public void reportPurchaseVerified(VerifiedPurchaseInfo purchaseInfo) {
        AdjustEvent event = new AdjustEvent("qepjn5");
        // Revenue is attached only on this event; the all_purchase path carries price as a plain
        // text parameter instead.
        event.setRevenue(purchaseInfo.price, purchaseInfo.currencyCode);
        event.addCallbackParameter("content_id", purchaseInfo.productName);
        event.addCallbackParameter("customer_user_id", AmplitudeV2.GetAmplitudeDeviceId());
        event.addCallbackParameter("unique_id", purchaseInfo.uniqueId);
        Adjust.trackEvent(event);

        // This map feeds ValidatorLogger only; nothing in it is sent to Adjust a second time.
        Map<String, Object> map = new HashMap<>();
        map.put("revenue",purchaseInfo.price);
        map.put("currency", purchaseInfo.currencyCode);
        map.put("content_id", purchaseInfo.productName);
        map.put("customer_user_id", AmplitudeV2.GetAmplitudeDeviceId());
        map.put("unique_id", purchaseInfo.uniqueId);

        ValidatorLogger.getInstance().PrintToLog("Adjust", "adjust_revenue", map);
    }

    @Override
    public void reportPurchaseVerifiedReal(VerifiedPurchaseInfo purchaseInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("revenue",purchaseInfo.price);
        map.put("currency", purchaseInfo.currencyCode);
        map.put("content_id", purchaseInfo.productName);
        map.put("customer_user_id", AmplitudeV2.GetAmplitudeDeviceId());
        map.put("unique_id", purchaseInfo.uniqueId);

        // LogEvent turns each value into a text callback parameter with toString, so a price of
        // 4.99 arrives as "4.99" and no revenue amount is set on this event.
        LogEvent("all_purchase", map);
        ValidatorLogger.getInstance().PrintToLog("Adjust", "all_purchase", map);
    }

    @Override
    public void reportRestore() {

    }

    @Override
    public void SetUserProperties(Map<String, Object> params) {

    }

    @Override
    public void LogEvent(String eventName, String eventParams) {

    }

    @Override
    public void LogEvent(String eventName, Map<String, Object> eventParams) {
        // eventName is used directly as the Adjust event token. A null map is allowed, but a null
        // value inside it throws on toString.
        AdjustEvent event = new AdjustEvent(eventName);

        if (eventParams != null) {
            for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                event.addCallbackParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        // Added after the loop, so it is added even when the map already held a customer_user_id
        // entry, as the purchase maps do.
        event.addCallbackParameter("customer_user_id", AmplitudeV2.GetAmplitudeDeviceId());

        Adjust.trackEvent(event);
    }

    /**
     * networkName, adUnitId, adFormat and countryCode are required; if one is missing, the
     * JSONException is printed and nothing is tracked. The amount sent is revenue, not a value
     * from the JSON.
     */
    @Override
    public void reportRevenue(String impressionDataJson, double revenue) {
        try {
            JSONObject impressionData = new JSONObject(impressionDataJson);
            String networkName = impressionData.getString("networkName");
            String adUnitId = impressionData.getString("adUnitId");
            String adFormat = impressionData.getString("adFormat");
            String placement = impressionData.optString("placement");
            String countryCode = impressionData.getString("countryCode");
            // Currency for Locale.US is USD, so the amount is always tagged USD whatever
            // countryCode holds.
            String revenue_currency = Currency.getInstance(Locale.US).toString();

            AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
            adRevenue.setRevenue(revenue, revenue_currency);
            adRevenue.setAdRevenueNetwork(networkName);
            adRevenue.setAdRevenueUnit(adUnitId);

            // optString yields an empty string for a missing key, so placement is set only when
            // present and non-empty.
            if (!placement.isEmpty())
            {
                adRevenue.setAdRevenuePlacement(placement);
            }

            Adjust.trackAdRevenue(adRevenue);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void ReportGDPRRequest(int requests_value, int consent_value)
    {

    }

}
