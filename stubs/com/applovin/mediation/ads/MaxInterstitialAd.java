// Stand-in for AppLovin MAX in this build: an interstitial that loads on the main looper and, shown, displays, pays revenue and closes.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd
{
    static final String FORMAT = "INTERSTITIAL";
    /** Revenue of one shown interstitial, in USD. */
    static final double REVENUE = 0.01;

    private final StandInAdFlow flow;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity)
    {
        flow = new StandInAdFlow(adUnitId, FORMAT, REVENUE);
    }

    /** Test hook: the next interstitial load, whichever unit, fails with errorCode. */
    public static void failNextLoad(int errorCode)
    {
        StandInAdFlow.failNextLoad(FORMAT, errorCode);
    }

    public void setListener(MaxAdListener listener) { flow.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { flow.revenueListener = listener; }

    public String getAdUnitId() { return flow.adUnitId; }

    public boolean isReady() { return flow.isReady(); }

    public void loadAd() { flow.load(null); }

    public void showAd() { flow.show(null); }

    /** Drops the loaded ad and any load in flight; no callback follows. */
    public void destroy() { flow.destroy(); }
}
