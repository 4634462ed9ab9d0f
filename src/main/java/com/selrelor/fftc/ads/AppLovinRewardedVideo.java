/*
 * Serves rewarded video ads through one MaxRewardedAd at a time, alternating between two unit
 * resources. Each switch destroys the old object, fetches a new one for the other unit and records
 * its ID. Revenue is cached when the ad pays and is forwarded only when the user earns the reward.
 * Show, click and load events go to the RewardedVideo base class.
 */
package com.selrelor.fftc.ads;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.selrelor.fftc.R;

import java.nio.ByteBuffer;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinRewardedVideo extends RewardedVideo implements MaxRewardedAdListener, MaxAdRevenueListener
{
    private MaxRewardedAd _rewardedVideo;

    private MaxRewardedAd _rewardedVideo_2;
    private boolean _isLoadEnable = false;
    private boolean _isDefault = false;
    private AppLovinSdk _appLovinSDK;
    /**
     * The latest revenue payload and amount for the current unit, written by onAdRevenuePaid and
     * read by onUserRewarded. They are null and 0.0 until the first matching revenue event.
     */
    private String _revenueString;
    private double _revenueDouble;

    AppLovinRewardedVideo(ByteBuffer behaviourTree, String json, double cooldown)
    {
        super(behaviourTree, cooldown);
        _appLovinSDK = AppLovinSdk.getInstance(NorvanexEngine.getActivity());
        // _isDefault starts false, so the first switch selects AppLovinRewardedVideoIdentifier.
        switchAdUnit();
    }

    private String getAdUnitID()
    {
        return _isDefault ? NorvanexEngine.getActivity().getString(R.string.AppLovinRewardedVideoIdentifier) : NorvanexEngine.getActivity().getString(R.string.AppLovinRewardedVideoIdentifier_2);
    }


    private void switchAdUnit()
    {
        _isDefault = !_isDefault;
        // The old ad is destroyed before its listener is replaced, so only the new object reports
        // to this instance.
        if(_rewardedVideo != null)
            _rewardedVideo.destroy();
        _rewardedVideo = null;
        System.gc();
        _rewardedVideo = MaxRewardedAd.getInstance(getAdUnitID(), NorvanexEngine.getActivity());
        _rewardedVideo.setListener(this);
        _rewardedVideo.setRevenueListener(this);
        AdsDebug.getInstance().set_actualIdRewarded(getAdUnitID());
    }

    @Override
    public void destroy() {
        super.removeCppObject();
        _rewardedVideo.destroy();
    }

    @Override
    public boolean isAvailable() {
        // False only while no ad object exists; otherwise it reflects the SDK's ready state for
        // the current unit.
        if(_rewardedVideo != null)
            return _rewardedVideo.isReady();
        return false;
    }

    @Override
    protected void load()
    {
        if(!_appLovinSDK.isInitialized()) {
            onFailedToLoad();
            return;
        }
        // When loading is disabled, nothing is requested and nothing is reported.
        if(_isLoadEnable) {
            _rewardedVideo.loadAd();
            onStartLoading();
        }
    }

    @Override
    public void nextAdUnit()
    {
        // Switches first, so the load goes to the other unit. The load itself still needs loading
        // to be enabled and the SDK to be initialized.
        switchAdUnit();
        load();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        onClickPerformed();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        onFinishShowing(false);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        onFinishShowing(true);
    }

    @Override
    public void onAdLoadFailed(String id, MaxError maxError)
    {
        if(204 == maxError.getCode() || -5603 == maxError.getCode())
        {
            switchAdUnit();
        }
        else if(-1009 == maxError.getCode() && AdsDebug.getInstance().is_isDebugEnabled())
        {
            switchAdUnit();
        }
        else
        {
            switchAdUnit();
        }
        // The other unit loads after the growing cooldown; the failure is reported before.
        onFailedToLoad();
        onAdLoadStop(null, maxError);
    }

    /**
     * Sends isSuccess false with a Reason such as "Code:204Message:No fill", or isSuccess true
     * with waterfall details and latency in seconds (1500 ms gives 1.5).
     */
    public void onAdLoadStop(@Nullable MaxAd maxAd, @Nullable MaxError error)
    {
        JSONObject sendObj = new JSONObject();
        try
        {
            if(error != null)
            {
                sendObj.put("isSuccess", false);
                sendObj.put("Reason","Code:"+ error.getCode()+ "Message:"+ error.getMessage());
            }
            if(maxAd != null)
            {
                sendObj.put("isSuccess", true);
                sendObj.put("adType", "REWARDED");
                sendObj.put("WaterfallName", maxAd.getWaterfall().getName());
                sendObj.put("WaterfallLatency", maxAd.getWaterfall().getLatencyMillis()/ 1000.0);
                sendObj.put("networkName", maxAd.getNetworkName());
                sendObj.put("adUnitId", maxAd.getAdUnitId());
            }
            onLoadStop(sendObj.toString());
        }
        catch (JSONException e)
        {
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd)
    {
        // Unlike the interstitial, successes are not filtered by ad unit.
        onFinishLoading();
        onAdLoadStop(maxAd, null);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad )
    {
        // getAdUnitID is recomputed from _isDefault, so only revenue from the currently selected
        // unit is cached.
        if(ad.getAdUnitId().equals(getAdUnitID()))
        {
            try
            {
                JSONObject sendObj = new JSONObject();
                //Instructions to get Waterfall Name
                sendObj.put("WaterfallName", ad.getWaterfall().getName());
                sendObj.put("value", ad.getRevenue());
                sendObj.put("currency", "USD");
                String countryCode = AppLovinSdk.getInstance(NorvanexEngine.getActivity().getApplicationContext() ).getConfiguration().getCountryCode();
                sendObj.put("countryCode", countryCode);
                sendObj.put("networkName", ad.getNetworkName());
                sendObj.put("adUnitId", ad.getAdUnitId());
                sendObj.put("adFormat", "REWARDED");
                sendObj.put("placement", ad.getPlacement());
                _revenueString = sendObj.toString();
                _revenueDouble = ad.getRevenue();
            }
            catch (JSONException e)
            {
            }
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward)
    {
        // The reward is reported first, then whatever revenue was last cached, even if it came
        // from an earlier ad of the same unit.
        onReceiveReward();
        onAdsRevenueFormed(_revenueString, _revenueDouble);
    }

    @Override
    public void setLoadEnable(boolean value)
    {
        _isLoadEnable = value;
        // Enabling posts a load to the UI thread. Disabling only makes later load calls return
        // early.
        if(value)
            NorvanexEngine.getActivity().runOnUiThread(this::load);
    }

    @Override
    public void show()
    {
        _rewardedVideo.showAd();
    }
}
