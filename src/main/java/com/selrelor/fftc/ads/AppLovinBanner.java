/*
 * Shows a banner ad from the AppLovin SDK as a full-width view added to the activity's content
 * root, alternating between two ad unit resources. The constructor calls refresh, which flips the
 * unit and builds the first banner. Each later switch removes, destroys and rebuilds the view on
 * the UI thread, guarded by the static isDerty flag. While the banner is visible, a timer reloads
 * it every cooldown, and load, click and revenue events are passed up to the Banner base class.
 */
package com.selrelor.fftc.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.selrelor.fftc.R;

import java.nio.ByteBuffer;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinBanner extends Banner implements MaxAdViewAdListener, MaxAdRevenueListener
{
    private MaxAdView _bannerApplovin;
    private boolean _isDefault = false;
    private boolean _bannerDestroyed = false;
    private boolean _isAvailable = false;
    private boolean _isVisible = false;
    /**
     * Repeating timer that calls load every _cooldown ms while the banner is visible;
     * updateAutorefresh replaces or cancels it.
     */
    CountDownTimer _timer = null;
    private AppLovinSdk _appLovinSDK;
    private int _heightInPixels;
    private int _heightInPoints;
    private long _cooldown;

    public AppLovinBanner(ByteBuffer behaviourTree, String json, double cooldown)
    {
        super(behaviourTree, cooldown);
        // The cast applies before the multiply, so a cooldown of 2.5 seconds becomes 2 * 1000 =
        // 2000 ms.
        _cooldown = (long)cooldown * 1000;
        Activity activity = NorvanexEngine.getActivity();
        _appLovinSDK = AppLovinSdk.getInstance(activity);
        // 90 dp on tablets and 50 dp otherwise. The pixel value is what the layout params in
        // setLocation use.
        _heightInPoints = AppLovinSdkUtils.isTablet(activity) ? 90 : 50;
        _heightInPixels = AppLovinSdkUtils.dpToPx(activity, _heightInPoints);
        // _isDefault starts false, so this first switch selects the first identifier and builds
        // the banner directly.
        refresh();
    }

    /**
     * Clears the destroyed flag, builds the view and records its unit ID. On the UI thread it then
     * attaches the view, docks it at the bottom, reapplies the last requested visibility and
     * starts the first load.
     */
    private void createNewBanner()
    {
        _bannerDestroyed = false;
        AdsDebug.getInstance().set_actualIdBanner(getAdUnitID());
        _bannerApplovin = new MaxAdView(getAdUnitID(), NorvanexEngine.getActivity());
        _bannerApplovin.setListener(this);
        /// Set the revenue listener to measure banner ad revenue
        _bannerApplovin.setRevenueListener( this);
        // The SDK's own refresh is stopped; reloading is driven only by the timer in
        // updateAutorefresh.
        _bannerApplovin.stopAutoRefresh();
        NorvanexEngine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = NorvanexEngine.getActivity().findViewById(android.R.id.content);
                rootView.addView(_bannerApplovin);
                setLocation(Location.Down);
                setVisible(_isVisible);
                load();
            }
        });
    }

    private String getAdUnitID()
    {
        // True selects AppLovinBannerIdentifier and false selects AppLovinBannerIdentifier_2.
        return _isDefault ? NorvanexEngine.getActivity().getString(R.string.AppLovinBannerIdentifier) : NorvanexEngine.getActivity().getString(R.string.AppLovinBannerIdentifier_2);
    }

    /**
     * Static, so all banner instances share it. It is true from the moment a rebuild is posted
     * until that rebuild finishes, and during that time switchAdUnit returns without flipping the
     * unit.
     */
    private static boolean isDerty;

    private void refresh()
    {
        switchAdUnit();
    }

    private void switchAdUnit()
    {
        if(isDerty)
            return;
        _isDefault = !_isDefault;
        // Only the first call takes this branch: no view exists yet and none has been destroyed,
        // so there is nothing to remove.
        if(_bannerApplovin == null && !_bannerDestroyed)
        {
            createNewBanner();
            return;
        }
        // Set before posting, so repeated switches that arrive before the runnable runs are
        // ignored rather than rebuilding twice.
        isDerty = true;
        NorvanexEngine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = NorvanexEngine.getActivity().findViewById(android.R.id.content);
                // Order matters: the view leaves the hierarchy before destroyBanner nulls the
                // field, and createNewBanner then resets _bannerDestroyed.
                rootView.removeView(_bannerApplovin);
                destroyBanner();
                createNewBanner();
                AppLovinBanner.setDerty(false);
            }
        });
    }

    private static void setDerty(boolean value)
    {
        isDerty = value;
    }

    private void updateAutorefresh()
    {
        if(_isVisible)
        {
            // Cancelling the old timer first keeps a single timer calling load.
            if(_timer != null)
                _timer.cancel();
            // With a total of Long.MAX_VALUE, the countdown never finishes in practice, so onTick
            // fires every _cooldown ms until it is cancelled.
            _timer = new CountDownTimer(Long.MAX_VALUE, _cooldown) {
                @Override
                public void onFinish()
                {
                }

                @Override
                public void onTick(long l) {
                    load();
                }
            };
            _timer.start();
        }
        else
        {
            if(_timer != null)
                _timer.cancel();
        }
    }


    /**
     * Teardown of the view is done by destroyBanner, which the unit switch calls; this override
     * leaves the banner in place.
     */
    @Override
    public void destroy() {

    }

    /**
     * Requires an existing view. Afterwards the field is null and _bannerDestroyed is true, so
     * load reports failure and isVisible returns false until createNewBanner runs.
     */
    public void destroyBanner()
    {
        _bannerApplovin.destroy();
        _bannerDestroyed = true;
        _bannerApplovin = null;
        if(_timer != null)
            _timer.cancel();
        System.gc();
    }

    @Override
    public float getHeightInPoints() {
        return _heightInPoints;
    }

    @Override
    public boolean isAvailable() {
        return _isAvailable;
    }

    @Override
    public boolean isTablet() {
        Activity activity = NorvanexEngine.getActivity();
        return AppLovinSdkUtils.isTablet(activity);
    }

    @Override
    public boolean isVisible()
    {
        // Reports the real view state, not the requested _isVisible, so it is false while no live
        // view exists.
        return !_bannerDestroyed && _bannerApplovin != null && _bannerApplovin.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void load()
    {
        // Until the SDK is initialized, every load reports a failure instead of requesting an ad.
        if(!_appLovinSDK.isInitialized()) {
            onFailedToLoad();
            return;
        }
        if (_bannerApplovin != null && !_bannerDestroyed)
            _bannerApplovin.loadAd();
        else
            onFailedToLoad();
    }

    @Override
    public void nextAdUnit()
    {
        refresh();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        onClicked();
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

        // Every error code leads to the same action: after the cooldown, switch to the other ad
        // unit, which rebuilds and reloads the banner.
        if(204 == maxError.getCode() || -5603 == maxError.getCode())
        {
            new Handler().postDelayed(this::refresh, _cooldown);
        }
        else if(-1009 == maxError.getCode() && AdsDebug.getInstance().is_isDebugEnabled())
        {
            new Handler().postDelayed(this::refresh, _cooldown);
        }
        else
        {
            new Handler().postDelayed(this::refresh, _cooldown);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Once any load succeeds, isAvailable stays true for this instance, including across unit
        // switches.
        _isAvailable = true;
        onFinishLoading();
    }

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad )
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
            sendObj.put("adFormat", "BANNER");
            sendObj.put("placement", ad.getPlacement());
            onAdsRevenueFormed(sendObj.toString(), ad.getRevenue());
        }
        catch (JSONException e)
        {
        }
    }

    @Override
    public void setLocation(int location) {
        super.setLocation(location);
        NorvanexEngine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Location.Up docks the banner at the top; every other value docks it at the
                // bottom.
                int xAlign = (location == Location.Up) ?  Gravity.TOP : Gravity.BOTTOM;
                _bannerApplovin.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, _heightInPixels, xAlign));
            }
        });
    }

    @Override
    protected void setVisible(boolean visible)
    {
        // The request is stored first so that createNewBanner can reapply it once the view exists.
        // The early return covers the time before the first view is built.
        _isVisible = visible;
        if(_bannerApplovin == null && !_bannerDestroyed) {
            return;
        }

        NorvanexEngine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable reads _isVisible when it runs, so if several calls queue up, the
                // last requested state wins. The refresh timer is started or cancelled to match.
                _bannerApplovin.setVisibility(_isVisible ?  View.VISIBLE: View.GONE);
                updateAutorefresh();
            }
        });
    }
}
