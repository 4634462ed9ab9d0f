// Stand-in for AppLovin MAX in this build: the extra callback of a rewarded ad, the reward itself.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener
{
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
