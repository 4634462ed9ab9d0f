/*
 * Holds one process-wide debug switch and the ad unit IDs that the banner, interstitial and
 * rewarded classes record each time they select a unit, so that other code can read which unit is
 * live.
 */
package com.selrelor.fftc.ads;

public class AdsDebug
{
    private boolean _isDebugEnabled = false;
    private String _actualIdInterstitial;
    private String _actualIdRewarded;
    private String _actualIdBanner;
    /**
     * Created lazily by the first getInstance call and shared by every caller after that.
     */
    static AdsDebug _instant;

    private AdsDebug()
    {

    }

    public static AdsDebug getInstance()
    {
        if(_instant == null)
            _instant = new AdsDebug();
        return _instant;
    }

    public void switchDebugMode()
    {
        // Starts false, so the first call enables debug mode and the next call disables it.
        _isDebugEnabled = !_isDebugEnabled;
    }

    public boolean is_isDebugEnabled(){
        return _isDebugEnabled;
    }

    public String get_actualIdInterstitial() {
        return _actualIdInterstitial;
    }

    public void set_actualIdInterstitial(String _actualIdInterstitial) {
        this._actualIdInterstitial = _actualIdInterstitial;
    }

    public String get_actualIdRewarded() {
        return _actualIdRewarded;
    }

    public void set_actualIdRewarded(String _actualIdRewarded) {
        this._actualIdRewarded = _actualIdRewarded;
    }

    public String get_actualIdBanner() {
        return _actualIdBanner;
    }

    public void set_actualIdBanner(String _actualIdBanner) {
        this._actualIdBanner = _actualIdBanner;
    }
}
