/*
 * Runs interstitial ads through three MaxInterstitialAd objects, of which only the first two are
 * ever selected, alternating on each updateId call. The constructor assigns an experiment cohort,
 * either given or drawn at random, into static fields shared by all instances. Loads happen only
 * while enabled and after SDK initialization. Load results and revenue are sent to the
 * Interstitial base class as JSON strings, and load callbacks for units other than the selected
 * one are ignored.
 */
package com.selrelor.fftc.ads;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.selrelor.fftc.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinInterstitial extends Interstitial implements MaxAdListener, MaxAdRevenueListener
{
    /**
     * Index 0 is the default unit, 1 the second unit and 2 the test unit. getMaxInterstitialAd
     * reads only 0 or 1, while destroy releases all three.
     */
    private final List<MaxInterstitialAd> _interstitials = new ArrayList<>();
    private boolean _isLoadEnable = false;
    private boolean _isDefault = false;
    private final AppLovinSdk _appLovinSDK;
    private static boolean _isFirstLoad;
    private static int _cahort;

    /**
     * Both are static and shared across instances; each constructor overwrites them.
     */
    private static boolean _isExperimental = true;
    private static boolean _isExperimentalRandom = false;

    static private int _idNum = -1;

    public AppLovinInterstitial(ByteBuffer behaviourTree, String json, double cooldown, int cohort)
    {
        super(behaviourTree, cooldown);
        _isFirstLoad = true;
        _appLovinSDK = AppLovinSdk.getInstance(NorvanexEngine.getActivity());
        addInterstitial(NorvanexEngine.getActivity().getString(R.string.AppLovinInterstitialIdentifier));
        addInterstitial(NorvanexEngine.getActivity().getString(R.string.AppLovinInterstitialIdentifier_2));
        addInterstitial(NorvanexEngine.getActivity().getString(R.string.AppLovinInterstitialIdentifier_TEST));

        // A negative cohort means a coin flip. Otherwise only cohort 1 counts as experimental, so
        // cohort 2 gives false and getCahort returns 0.
        if(cohort < 0)
            _isExperimentalRandom = selectRandom();
        else
            _isExperimentalRandom = cohort == 1;

        _isExperimental = _isExperimentalRandom;

        // _isDefault starts false, so this first flip selects index 0 and records its ID in
        // AdsDebug.
        updateId();
    }

    private void addInterstitial(String identifier)
    {
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(identifier, _appLovinSDK , NorvanexEngine.getActivity());
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        _interstitials.add(interstitialAd);
    }

    private MaxInterstitialAd getMaxInterstitialAd()
    {
        return _isDefault ? _interstitials.get(0) : _interstitials.get(1);
    }

    public static boolean selectRandom()
    {
        // nextInt(2) yields 0 or 1, so true and false are equally likely.
        return  new Random().nextInt(2) == 0 ? true : false;
    }

    @Override
    public int getCahort()
    {
        return _isExperimentalRandom ? 1 : 0;
    }

    @Override
    public void destroy() {
        // Detaches from the engine-side object before every SDK ad, including the test unit, is
        // destroyed.
        super.removeCppObject();
        for (MaxInterstitialAd interstitialAd : _interstitials)
            interstitialAd.destroy();
    }

    @Override
    public String getUnitIdName()
    {
        return getMaxInterstitialAd().getAdUnitId();
    }

    @Override
    public boolean isAvailable()
    {
        // Reflects only the currently selected unit; an ad loaded on the other unit does not
        // count.
        return getMaxInterstitialAd().isReady();
    }

    @Override
    protected void load()
    {
        if(!_appLovinSDK.isInitialized()) {
            onFailedToLoad();
            return;
        }
        // While loading is disabled, load neither requests an ad nor reports anything.
        if(_isLoadEnable)
        {
            getMaxInterstitialAd().loadAd();
            onStartLoading();
        }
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
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Failures from a unit that is no longer selected, such as a late callback after a switch,
        // are dropped.
        if(adUnitId.equals(getMaxInterstitialAd().getAdUnitId())) {
            // Every error code switches to the other unit, which loads after the growing cooldown.
            if(204 == maxError.getCode() || -5603 == maxError.getCode())
            {
                updateId();
            }
            else if(-1009 == maxError.getCode() && AdsDebug.getInstance().is_isDebugEnabled())
            {
                updateId();
            }
            else
            {
                updateId();
            }
            // The unit has already been switched when the failure and the load-stop report go out.
            onFailedToLoad();
            onAdLoadStop(null, maxError);
        }
    }

    /**
     * Reports either an error, where Reason has no separator (code 204 with message "No fill"
     * gives "Code:204Message:No fill"), or a success with waterfall details. Latency is converted
     * from milliseconds to seconds, so 1500 becomes 1.5. With both arguments null, "{}" is sent.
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
                sendObj.put("adType", "INTERSTITIAL");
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
    public void onAdLoaded(MaxAd maxAd) {
        // Applies the same selected-unit filter as the failure path, so a late success from the
        // other unit is ignored.
        if(maxAd.getAdUnitId().equals(getMaxInterstitialAd().getAdUnitId()))
        {
            onFinishLoading();
            onAdLoadStop(maxAd, null);
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad )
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
            sendObj.put("adFormat", "INTERSTITIAL");
            sendObj.put("placement", ad.getPlacement());
            onAdsRevenueFormed(sendObj.toString(), ad.getRevenue());
        }
        catch (JSONException e)
        {
        }
    }

    @Override
    public void setLoadEnable(boolean value)
    {
        // Enabling posts a load to the UI thread. Disabling only makes later load calls return
        // early.
        _isLoadEnable = value;
        if(value)
            NorvanexEngine.getActivity().runOnUiThread(this::load);
    }

    @Override
    public void show()
    {
        // Shows the currently selected unit without checking isReady here.
        getMaxInterstitialAd().showAd();
    }

    @Override
    public void updateId()
    {
        _isDefault = !_isDefault;
        AdsDebug.getInstance().set_actualIdInterstitial(getUnitIdName());
    }

    @Override
    public void updateIdAndLoad()
    {
        // Flips to the other unit before loading, so the load targets the new unit.
        updateId();
        load();
    }
}
