// Stand-in for AppLovin MAX in this build: the load/show/revenue flow shared by MaxInterstitialAd, MaxRewardedAd and MaxAdView.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

final class StandInAdFlow
{
    static final String TAG = "AppLovinStandIn";
    static final String NETWORK = "StandIn";
    static final String PLACEMENT = "default";
    /** Code of onAdDisplayFailed when showAd() finds no loaded ad. */
    static final int NOT_READY = -1;
    private static final Map<String, Integer> NEXT_LOAD_ERROR = new HashMap<>();

    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    private final String format;
    private final double revenue;
    volatile MaxAdListener listener;
    volatile MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    /** The queued completion of the load in flight, if any. */
    private Runnable pendingLoad;
    private boolean destroyed;

    StandInAdFlow(String adUnitId, String format, double revenue)
    {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
    }

    /** The next load of this format fails with errorCode. */
    static void failNextLoad(String format, int errorCode)
    {
        synchronized (NEXT_LOAD_ERROR) {
            NEXT_LOAD_ERROR.put(format, errorCode);
        }
    }

    private static int takeLoadError(String format)
    {
        synchronized (NEXT_LOAD_ERROR) {
            Integer code = NEXT_LOAD_ERROR.remove(format);
            return code == null ? 0 : code;
        }
    }

    synchronized boolean isReady()
    {
        return loadedAd != null && !destroyed;
    }

    /** Starts a load unless one is queued; the result reaches the listener on the main looper, then afterLoaded. */
    void load(Consumer<MaxAd> afterLoaded)
    {
        synchronized (this) {
            if (destroyed || (pendingLoad != null && main.hasCallbacks(pendingLoad))) return;
            final int error = takeLoadError(format);
            final long start = SystemClock.elapsedRealtime();
            final Runnable completion = () -> finishLoad(error, SystemClock.elapsedRealtime() - start, afterLoaded);
            pendingLoad = completion;
            main.post(completion);
        }
    }

    private void finishLoad(int error, long latency, Consumer<MaxAd> afterLoaded)
    {
        final MaxAd ad = error == 0 ? newAd(latency, revenue) : null;
        synchronized (this) {
            if (destroyed) return;
            pendingLoad = null;
            loadedAd = ad;
        }
        MaxAdListener l = listener;
        if (ad == null) {
            Log.i(TAG, format + " " + adUnitId + " load failed, code " + error);
            if (l != null) l.onAdLoadFailed(adUnitId, new MaxError(error, "Stand-in load failure, code " + error));
            return;
        }
        Log.i(TAG, format + " " + adUnitId + " loaded");
        if (l != null) l.onAdLoaded(ad);
        if (afterLoaded != null) afterLoaded.accept(ad);
    }

    /** Shows the loaded ad on the main looper: displayed, revenue, beforeHidden (the reward), hidden. */
    void show(Consumer<MaxAd> beforeHidden)
    {
        final MaxAd ad;
        synchronized (this) {
            ad = destroyed ? null : loadedAd;
            loadedAd = null;
        }
        main.post(() -> {
            MaxAdListener l = listener;
            if (ad == null) {
                Log.i(TAG, format + " " + adUnitId + " shown while not ready");
                if (l != null) l.onAdDisplayFailed(newAd(0, 0), new MaxError(NOT_READY, "Ad not ready"));
                return;
            }
            Log.i(TAG, format + " " + adUnitId + " displayed");
            if (l != null) l.onAdDisplayed(ad);
            reportRevenue(ad);
            if (beforeHidden != null) beforeHidden.accept(ad);
            if (l != null) l.onAdHidden(ad);
        });
    }

    /** The user tapped the shown ad. */
    void click(MaxAd ad)
    {
        MaxAdListener l = listener;
        if (l != null) l.onAdClicked(ad);
    }

    void reportRevenue(MaxAd ad)
    {
        MaxAdRevenueListener r = revenueListener;
        if (r != null) r.onAdRevenuePaid(ad);
    }

    /** Drops the loaded ad and any load in flight; no callback follows. */
    synchronized void destroy()
    {
        destroyed = true;
        if (pendingLoad != null) main.removeCallbacks(pendingLoad);
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }

    private MaxAd newAd(long latency, double adRevenue)
    {
        return new MaxAd(adUnitId, NETWORK, adRevenue, PLACEMENT,
                new MaxAdWaterfallInfo(format + " waterfall", latency));
    }
}
