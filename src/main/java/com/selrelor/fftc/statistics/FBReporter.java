/*
 * Sends game analytics to Facebook through one AppEventsLogger, implementing five reporter
 * interfaces. The constructor creates the logger for the engine's current activity and then,
 * asynchronously, tags later events with the Firebase installation ID. Ad, session, bonus and
 * consent callbacks each build a Bundle with fixed keys and log one or two named events. The
 * generic LogEvent overloads turn JSON text or a map into a Bundle by value type. Ad revenue is
 * logged as a purchase in US dollars.
 */
package com.selrelor.fftc.statistics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class FBReporter implements LocationTimeReporter, AdsReporter, StatisticReporter, RevenueReporter, AdsTrackingReporter {
    /**
     * Created once in the constructor from the engine's activity and shared by every logging
     * method below.
     */
    private final AppEventsLogger _logger;

    public FBReporter(){
        _logger = AppEventsLogger.newLogger(NorvanexEngine.getActivity());

        // The static setUserID is called once the installation-ID task completes, so events logged
        // before that carry no user ID. The listener is bound to the activity, so it is dropped if
        // the activity stops before the task finishes.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(NorvanexEngine.getActivity(), new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                AppEventsLogger.setUserID(task.getResult().toString());
            }
        });
    }

    @Override
    public void report(int secondsForRequested, Map<String, Double> locationTimeDic) {
        // Example: secondsForRequested 120 and {"home": 30.5} yield session=120 and home=30.5. A
        // location key equal to "session" replaces the session value, because the map entries are
        // copied after it.
        Bundle bundle = new Bundle();
        bundle.putInt("session", secondsForRequested);
        for (Map.Entry<String, Double> entry : locationTimeDic.entrySet()) {
            bundle.putDouble(entry.getKey(), entry.getValue());
        }
        _logger.logEvent("GameSessionTimeLog", bundle);
    }

    /**
     * This and several other callbacks below have empty bodies, so calling them sends nothing to
     * Facebook.
     */
    @Override
    public void reportWatchingVideoLoaded(float secondsAfterStart) {

    }

    @Override
    public void reportInterstitialPresented(float secondsAfterStart) {
        // Logs a generic AdImpression tagged with the ad type, then a separate InterstitialWatched
        // event with no parameters.
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "interstitial");
        _logger.logEvent("AdImpression", bundle);
        _logger.logEvent("InterstitialWatched");
    }

    @Override
    public void reportInterstitialClick(){
        reportClick("interstitial");
    }

    /**
     * Shared by interstitial and rewarded-video clicks, so both land in one AdClick event and
     * differ only by ad_type.
     */
    private void reportClick(String type){
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", type);
        _logger.logEvent("AdClick", bundle);
    }

    @Override
    public void reportInterstitialLoaded(float secondsAfterStart) {

    }

    @Override
    public void reportRewardedVideoRequested(String zone) {
        Bundle bundle = new Bundle();
        bundle.putString("location", zone);
        _logger.logEvent("RewardedVideoRequested", bundle);
    }

    @Override
    public void reportRewardedVideoClick() {
        reportClick("rewarded_video");
    }

    @Override
    public void reportRewardedVideoFinished(String type, float secondsAfterStart) {
        Bundle bundle = new Bundle();
        // Counts a finished rewarded video as an AdImpression, the same event name the
        // interstitial path uses.
        bundle.putString("ad_type", "rewarded_video");
        _logger.logEvent("AdImpression", bundle);
    }

    @Override
    public void reportAdsStartLoading(String type) {

    }

    @Override
    public void reportAdsStopLoading(String type) {

    }

    @Override
    public void reportAdsDisabled() {
    }

    public void reportDailyBonus(int day) {
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        _logger.logEvent("DailyBonus", bundle);
    }

    @Override
    public void ReportGDPRRequest(int statusCode, int error_code) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", statusCode);
        _logger.logEvent("gdpr_request", bundle);
    }

    /**
     * Parses value as a JSON object and copies each top-level key into a Bundle, choosing the
     * typed put by the value's exact class. Example: {"level":5,"mode":"hard"} gives an int
     * level=5 and a string mode=hard. Nested objects and arrays fall to the string branch as their
     * JSON text. If value does not parse, bundle stays null and the event is still logged, without
     * parameters.
     */
    @Override
    public void LogEvent(String name, String value){
        JSONObject json = null;
        Bundle bundle=null;
        try {
            json = new JSONObject(value);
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
        _logger.logEvent(name, bundle);
    }

    /**
     * Uses the same type mapping as the JSON overload but reads from a map. A null map logs the
     * event with no parameters, and each value must be non-null because getClass is called on it.
     */
    @Override
    public void LogEvent(String name, Map<String, Object> value) {
        Bundle bundle = null;
        if(value != null){
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : value.entrySet()) {
                String key = entry.getKey();
                Object val = entry.getValue();
                // The comparison is by exact class, so a type not listed here, such as a Short 7,
                // is stored as the string "7".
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
        _logger.logEvent(name, bundle);
    }

    @Override
    public void SetUserProperties(Map<String, Object> value) {

    }

    /**
     * Logs ad revenue as a Facebook purchase of that amount in US dollars, whatever the device
     * locale. For example, revenue 0.02 becomes a purchase of about 0.02 USD; new
     * BigDecimal(double) keeps the double's exact binary value.
     */
    @Override
    public void reportRevenue(String adInfo, double revenue) {
        _logger.logPurchase(new BigDecimal(revenue), Currency.getInstance(Locale.US));
    }

}
