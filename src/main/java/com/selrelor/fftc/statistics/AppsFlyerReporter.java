/*
 * Forwards purchases, ad revenue and custom events to the AppsFlyer SDK, logging each event with
 * the engine activity's application context. Verified purchases become standard PURCHASE events.
 * Ad revenue is parsed from JSON metadata and logged in USD. Events passed as a map are forwarded
 * under their own name.
 */
package com.selrelor.fftc.statistics;

import android.os.Bundle;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyerReporter implements PurchaseReporter, RevenueReporter, AdsTrackingReporter, StatisticReporter {
    @Override
    public void reportPurchaseVerified(VerifiedPurchaseInfo purchaseInfo) {
        Map<String, Object> params = new HashMap<>();
        // Price, currency code and product name become the PURCHASE event's revenue, currency and
        // content ID parameters.
        params.put(AFInAppEventParameterName.REVENUE, purchaseInfo.price);
        params.put(AFInAppEventParameterName.CURRENCY, purchaseInfo.currencyCode);
        params.put(AFInAppEventParameterName.CONTENT_ID, purchaseInfo.productName);
        AppsFlyerLib.getInstance().logEvent(NorvanexEngine.getActivity().getApplicationContext(),
                AFInAppEventType.PURCHASE, params);
    }

    @Override
    public void reportPurchaseVerifiedReal(VerifiedPurchaseInfo purchaseInfo) {
    }

    @Override
    public void reportRestore() {
    }

    @Override
    public void reportRevenue(String metaData, double revenueInUSD) {
        Bundle params = new Bundle();
        try {
            // metaData must be JSON containing countryCode, adUnitId, adFormat and networkName.
            // get throws JSONException on any missing key; the exception is caught, so in that
            // case no revenue is logged.
            JSONObject jsonData = new JSONObject(metaData);
            Map<String, String> customParams = new HashMap<>();
            customParams.put("country", jsonData.get("countryCode").toString());
            customParams.put("ad_unit", jsonData.get("adUnitId").toString());
            customParams.put("ad_type", jsonData.get("adFormat").toString());
            // Currency.getInstance(Locale.US) gives USD to match revenueInUSD. The mediation
            // network is always MediationNetwork.applovinmax.
            AppsFlyerAdRevenue.logAdRevenue(jsonData.get("networkName").toString(), MediationNetwork.applovinmax,
                    Currency.getInstance(Locale.US), revenueInUSD, customParams);
        } catch (JSONException e) {
        }
    }

    @Override
    public void SetUserProperties(Map<String, Object> userProperties) {
    }

    @Override
    public void LogEvent(String eventName, String eventData) {

    }

    @Override
    public void LogEvent(String eventName, Map<String, Object> eventData) {
        if (eventData != null){
            // Copies the caller's map into a new HashMap before logging it. A null map is passed
            // through as null.
            Map<String, Object> result = new HashMap<>(eventData);
            AppsFlyerLib.getInstance().logEvent(NorvanexEngine.getActivity().getApplicationContext(), eventName, result);
        }else{
            AppsFlyerLib.getInstance().logEvent(NorvanexEngine.getActivity().getApplicationContext(), eventName, null);
        }
    }

    @Override
    public void ReportGDPRRequest(int require, int statusCOPPA) {

    }
}
