/*
 * Ad lifecycle callbacks a reporter receives, from loading through interstitial and rewarded-video
 * display to clicks; several carry a days value.
 */
package com.selrelor.fftc.statistics;

public interface AdsReporter
{
    void reportAdsDisabled();
    void reportAdsStartLoading(String type);
    void reportAdsStopLoading(String type);
    void reportInterstitialPresented(float days);
    void reportInterstitialLoaded(float days);
    void reportWatchingVideoLoaded(float days);
    void reportRewardedVideoRequested(String placement);
    void reportRewardedVideoFinished(String placement,float days);
    void reportInterstitialClick();
    void reportRewardedVideoClick();
}
