// Stand-in for AppLovin MAX in this build: one rewarded ad per unit id; shown, it displays, pays revenue, rewards the user and closes.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd
{
    static final String FORMAT = "REWARDED";
    /** Revenue of one shown rewarded ad, in USD. */
    static final double REVENUE = 0.02;
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final StandInAdFlow flow;
    private final WeakReference<Activity> activity;

    private MaxRewardedAd(String adUnitId, Activity activity)
    {
        flow = new StandInAdFlow(adUnitId, FORMAT, REVENUE);
        this.activity = new WeakReference<>(activity);
    }

    /** The instance for adUnitId, the same one until it is destroyed or another activity asks. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity)
    {
        synchronized (INSTANCES) {
            MaxRewardedAd ad = INSTANCES.get(adUnitId);
            if (ad == null || ad.activity.get() != activity) {
                ad = new MaxRewardedAd(adUnitId, activity);
                INSTANCES.put(adUnitId, ad);
            }
            return ad;
        }
    }

    public void setListener(MaxRewardedAdListener listener) { flow.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { flow.revenueListener = listener; }

    public boolean isReady() { return flow.isReady(); }

    public void loadAd() { flow.load(null); }

    /** Rewards with one "reward" before the ad is hidden. */
    public void showAd()
    {
        flow.show(ad -> {
            if (flow.listener instanceof MaxRewardedAdListener)
                ((MaxRewardedAdListener) flow.listener).onUserRewarded(ad, new MaxReward("reward", 1));
        });
    }

    /** Drops this instance; a later getInstance for the unit gives a new one. */
    public void destroy()
    {
        flow.destroy();
        synchronized (INSTANCES) {
            INSTANCES.remove(flow.adUnitId, this);
        }
    }
}
