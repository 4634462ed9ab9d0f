// Stand-in for AppLovin MAX in this build: a banner view that loads on the main looper, then shows a solid "Ad" placeholder (clickable) and pays revenue.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout
{
    static final String FORMAT = "BANNER";
    /** Revenue of one banner impression, in USD. */
    static final double REVENUE = 0.0005;
    static final long AUTO_REFRESH_MILLIS = 30_000;

    private final StandInAdFlow flow;
    private final TextView placeholder;
    private final Runnable autoRefresh = this::loadAd;
    private volatile boolean autoRefreshOn = true;

    public MaxAdView(String adUnitId, Context context)
    {
        super(context);
        flow = new StandInAdFlow(adUnitId, FORMAT, REVENUE);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        placeholder.setVisibility(View.INVISIBLE);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(MaxAdViewAdListener listener) { flow.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { flow.revenueListener = listener; }

    public void loadAd()
    {
        flow.main.removeCallbacks(autoRefresh);
        flow.load(this::onLoaded);
    }

    /** Loaded: the placeholder shows (a tap on it is a click), the impression pays, and a reload is planned unless stopped. */
    private void onLoaded(MaxAd ad)
    {
        placeholder.setVisibility(View.VISIBLE);
        placeholder.setOnClickListener(v -> flow.click(ad));
        flow.reportRevenue(ad);
        if (autoRefreshOn) flow.main.postDelayed(autoRefresh, AUTO_REFRESH_MILLIS);
    }

    public void stopAutoRefresh()
    {
        autoRefreshOn = false;
        flow.main.removeCallbacks(autoRefresh);
    }

    public void destroy()
    {
        stopAutoRefresh();
        flow.destroy();
        Log.i(StandInAdFlow.TAG, "banner " + flow.adUnitId + " destroyed");
    }
}
