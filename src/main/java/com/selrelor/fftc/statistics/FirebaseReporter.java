/*
 * Forwards analytics to Firebase Analytics, implementing four reporter interfaces over one
 * FirebaseAnalytics instance obtained for the engine's activity. A verified real purchase becomes
 * an InAppPurchase event and is also echoed to ValidatorLogger. Ad revenue arrives as JSON text
 * and yields two events. The LogEvent overloads convert JSON text or a map into a typed Bundle,
 * and user properties are written one by one as strings. Several interface callbacks have empty
 * bodies and send nothing.
 */
package com.selrelor.fftc.statistics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.selrelor.fftc.store.ValidatorLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseReporter implements LocationTimeReporter, PurchaseReporter, RevenueReporter, StatisticReporter {
    /**
     * Obtained once in the constructor and used by every logging and user-property call.
     */
    private final FirebaseAnalytics _analytics;

    public FirebaseReporter(){
        _analytics = FirebaseAnalytics.getInstance(NorvanexEngine.getActivity());

        // The user ID is set asynchronously once the installation ID arrives. Events logged
        // earlier have none, and so do all if it cannot be fetched.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(NorvanexEngine.getActivity(), new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful())
                    _analytics.setUserId(task.getResult().toString());
            }
        });
    }

    @Override
    public void report(int secondsForRequested, Map<String, Double> locationTimeDic) {
    }

    @Override
    public void reportPurchaseVerified(VerifiedPurchaseInfo verifiedPurchaseInfo) {

    }

    /**
     * Sends product name, currency code and price to Firebase. It then sends them again, as a map
     * with the same keys, to ValidatorLogger under the tags "Firebase" and "InAppPurchase", so the
     * two records match field for field.
     */
    @Override
    public void reportPurchaseVerifiedReal(VerifiedPurchaseInfo verifiedPurchaseInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("productName", verifiedPurchaseInfo.productName);
        bundle.putString("currency", verifiedPurchaseInfo.currencyCode);
        bundle.putDouble("value", verifiedPurchaseInfo.price);

        _analytics.logEvent("InAppPurchase", bundle);

        Map<String, Object> sendData = new HashMap<>();
        sendData.put("productName", verifiedPurchaseInfo.productName);
        sendData.put("currency", verifiedPurchaseInfo.currencyCode);
        sendData.put("value", verifiedPurchaseInfo.price);
        ValidatorLogger.getInstance().PrintToLog("Firebase", "InAppPurchase", sendData);
    }

    @Override
    public void reportRestore() {

    }

    /**
     * adInfo must be JSON object text. networkName, adFormat and adUnitId are read with optString,
     * which yields an empty string for a missing key; ad_platform and currency are fixed strings.
     * If the text is malformed, this event is skipped without any error surfacing.
     */
    @Override
    public void reportRevenue(String adInfo, double revenue) {
        try {
            JSONObject json =  new JSONObject(adInfo);
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Applovin");
            bundle.putString("ad_source", json.optString("networkName"));
            bundle.putString("ad_format", json.optString("adFormat"));
            bundle.putString("ad_unit_name", json.optString("adUnitId"));
            bundle.putDouble("value", revenue);
            bundle.putString("currency", "USD");

            _analytics.logEvent("ad_impression", bundle);
        } catch (JSONException e) {
        }

        // A second, independent parse and event. It carries the same parameters under a different
        // event name, but with value doubled: revenue 0.015 is sent as 0.015 above and as 0.03
        // here. Each block has its own try, so an exception in one does not stop the other, though
        // input that fails to parse fails both.
        try {
            JSONObject json =  new JSONObject(adInfo);
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Applovin");
            bundle.putString("ad_source", json.optString("networkName"));
            bundle.putString("ad_format", json.optString("adFormat"));
            bundle.putString("ad_unit_name", json.optString("adUnitId"));
            bundle.putDouble("value", revenue * 2.0);
            bundle.putString("currency", "USD");

            _analytics.logEvent("reportRevenue\u04252", bundle);
        } catch (JSONException e) {
        }
    }

    /**
     * Each top-level JSON key goes into the Bundle by its value's exact class, and anything else
     * is stored as text. Example: {"score":12,"won":true} gives an int score=12 and a boolean
     * won=true. Input that does not parse logs the event with a null bundle.
     */
    @Override
    public void LogEvent(String name, String value){
        Bundle bundle = null;
        try {
            JSONObject json = new JSONObject(value);
            bundle = new Bundle();
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object val = json.get(key);

                if(val.getClass() == Integer.class){
                    bundle.putInt(key, (int) val);
                }
                else if(val.getClass() == Byte.class){
                    bundle.putByte(key, (byte) val);
                }
                else if(val.getClass() == Long.class){
                    bundle.putLong(key, (long) val);
                }
                else if(val.getClass() == Double.class){
                    bundle.putDouble(key, (double) val);
                }
                else if(val.getClass() == Float.class){
                    bundle.putFloat(key, (float) val);
                }
                else if(val.getClass() == Boolean.class){
                    bundle.putBoolean(key, (boolean) val);
                }
                else {
                    bundle.putString(key, val.toString());
                }
            }
        } catch (JSONException e) {
        }
        _analytics.logEvent(name, bundle);
    }

    /**
     * A null map logs the event with no parameters. Each entry's value must be non-null, because
     * getClass is called on it.
     */
    @Override
    public void LogEvent(String name, Map<String, Object> value){
        Bundle bundle = null;
        if(value != null){
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : value.entrySet()) {
                String key = entry.getKey();
                Object val = entry.getValue();
                // Matched by exact class, so {"coins": 10L} becomes a long and a Short 7 falls to
                // the string branch as "7".
                if(val.getClass() == Integer.class){
                    bundle.putInt(key, (int) val);
                }
                else if(val.getClass() == Byte.class){
                    bundle.putByte(key, (byte) val);
                }
                else if(val.getClass() == Long.class){
                    bundle.putLong(key, (long) val);
                }
                else if(val.getClass() == Double.class){
                    bundle.putDouble(key, (double) val);
                }
                else if(val.getClass() == Float.class){
                    bundle.putFloat(key, (float) val);
                }
                else if(val.getClass() == Boolean.class){
                    bundle.putBoolean(key, (boolean) val);
                }
                else {
                    bundle.putString(key, val.toString());
                }
            }
        }
        _analytics.logEvent(name, bundle);
    }

    /**
     * Each entry becomes a Firebase user property whose value is the entry's toString text, so an
     * Integer 3 is stored as "3". The map and every value in it must be non-null.
     */
    @Override
    public void SetUserProperties(Map<String, Object> value){
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            _analytics.setUserProperty(entry.getKey(), entry.getValue().toString());
        }
    }

}
